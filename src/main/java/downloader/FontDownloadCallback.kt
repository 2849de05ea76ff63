package downloader

/**
 * Told how a font download ended: R.string.successdownload, or the name of the fetch error.
 */
fun interface FontDownloadCallback {
    fun onResult(message: String)
}
