/*
 * Keeps the font catalogue in FontDao and fetches font files. getAllFonts pulls the list from the
 * API on the IO dispatcher and saves each entry. downloadFont queues a file with Fetch and,
 * through a listener of its own, saves the font as DOWNLOADED or NOT_DOWNLOADED and reports to the
 * callback. Status writes and callbacks run in mainScope, and the fonts LiveData reflects every
 * save.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository

import android.content.Context

import androidx.lifecycle.LiveData

import app.network.ApiServiceFactory
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.FontBody
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.FontStatus

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request

import dao.FontDao

import helpers.ConsentHelper

import downloader.FontDownloadCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import downloader.FontDownloadListener

/**
 * The fonts of the text tools: the server's font list kept in FontsTable, and each font's file
 * downloaded (through Fetch) to the place Font.getFile names.
 */
class FontsRepository(private val context: Context, private val fontDao: FontDao) {

    /** Download results are handled here, on the main thread. */
    val mainScope = MainScope()

    /**
     * Comes straight from the DAO, so every saveFont here reaches observers with no further call.
     */
    val fonts: LiveData<List<Font>> = fontDao.observeAllFonts()

    /**
     * Created on first use, which is the first call to downloadFont.
     */
    private val fetch: Fetch by lazy { Fetch.getInstance(FetchConfiguration.Builder(context).build()) }

    /** Stores the server's fonts (all of them, or the first page) in FontsTable. */
    fun getAllFonts(all: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val helper = ConsentHelper.getInstance(context)
            // Asks for page 1 with PAGE_SIZE (50) entries, and sends the consent user id and token
            // when a helper exists.
            val response = ApiServiceFactory.createApiService(context)
                ?.getFonts(FontBody(1, PAGE_SIZE, null, all, helper?.getUserId(), helper?.getToken()))?.await()
            // Only an HTTP 200 is stored. A null service, any other code or a null body leaves the
            // table unchanged.
            if (response != null && response.raw().code == 200) {
                response.body()?.data?.forEach { font ->
                    font.isAvailableInStorage(context)
                    fontDao.saveFont(font)
                }
            }
        }
    }

    /** Downloads the font's file; the callback hears how it ended. */
    fun downloadFont(font: Font, callback: FontDownloadCallback) {
        val request = Request(font.fullUrl, font.getFile(context).path)
        // Fetch reports every download to every listener, so each listener compares the file path
        // with its own request's and ignores the rest. It then removes itself on the first
        // completion or error, so listeners do not pile up across downloads.
        fetch.addListener(object : FetchListener {
            override fun onCompleted(download: Download) {
                if (download.file != request.file) return
                fetch.removeListener(this)
                mainScope.launch {
                    font.status = FontStatus.DOWNLOADED
                    fontDao.saveFont(font)
                    callback.onResult(context.getString(R.string.successdownload))
                }
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                if (download.file != request.file) return
                fetch.removeListener(this)
                onDownloadFailed(font, callback, error)
            }
        })
        // Fetch's enqueue also takes a success function and an error function; both are
        // FontDownloadListener, told apart by their last argument.
        fetch.enqueue(request, FontDownloadListener(this, font, callback, 0), FontDownloadListener(this, font, callback, 1))
    }

    /** The download is queued: the font shows as downloading. */
    fun onDownloadQueued(font: Font) {
        mainScope.launch {
            font.status = FontStatus.DOWNLOADING
            fontDao.saveFont(font)
        }
    }

    fun onDownloadFailed(font: Font, callback: FontDownloadCallback, error: Error) {
        mainScope.launch {
            // Going back to NOT_DOWNLOADED lets a later tap try again; the callback receives the
            // Error's enum name.
            font.status = FontStatus.NOT_DOWNLOADED
            fontDao.saveFont(font)
            callback.onResult(error.name)
        }
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
