package downloader

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository.FontsRepository

/**
 * The stored fonts and their downloads, for the font picker and the preview (which fetches a
 * template's fonts before opening the editor).
 */
class FontSelectionViewModel(app: Application, val repository: FontsRepository) : AndroidViewModel(app) {

    val fonts: LiveData<List<Font>> = repository.fonts

    /** The callback gets R.string.successdownload, or the reason the download failed. */
    fun download(font: Font, callback: (String) -> Unit) = repository.downloadFont(font) { callback(it) }
}
