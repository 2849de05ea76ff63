package listeners

import android.view.View
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font

/** The editor's side of the font tool: a usable (downloaded) font was chosen. */
interface FontSelectionListener {
    fun onFontSelected(iFonts: View?, position: Int, font: Font?)
}
