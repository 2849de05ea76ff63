// Stand-in for fetch2's FetchListener (the two events the app listens to).
package com.tonyodev.fetch2

interface FetchListener {
    fun onCompleted(download: Download)

    fun onError(download: Download, error: Error, throwable: Throwable?)
}
