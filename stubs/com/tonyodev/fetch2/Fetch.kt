// Stand-in for fetch2's Fetch (tonyodev): queues file downloads and reports them to listeners on
// the main thread. The transfer itself is handed to OkHttp.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper

import com.tonyodev.fetch2core.Func

import okhttp3.OkHttpClient
import okhttp3.Request as HttpRequest

import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

/**
 * Downloads each request on one background thread via OkHttp, posting results to listeners on the
 * main thread.
 */
interface Fetch {
    fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch

    fun addListener(listener: FetchListener): Fetch

    fun removeListener(listener: FetchListener): Fetch

    companion object Impl {
        /**
         * fetch2 builds its instance from the configuration; this stub ignores it.
         */
        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = OkHttpFetch()
    }
}

private class OkHttpFetch : Fetch {
    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    private val ui = Handler(Looper.getMainLooper())

    private class Info(request: Request) : Download {
        override val url = request.url
        override val file = request.file
    }

    /**
     * Unlike fetch2, func2 is never called.
     */
    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        ui.post { func?.call(request) }
        executor.execute {
            val error = try {
                client.newCall(HttpRequest.Builder().url(request.url).build()).execute().use { response ->
                    if (!response.isSuccessful) Error.REQUEST_NOT_SUCCESSFUL else {
                        val target = File(request.file)
                        target.parentFile?.mkdirs()
                        target.outputStream().use { response.body!!.byteStream().copyTo(it) }
                        Error.NONE
                    }
                }
            } catch (e: IOException) {
                Error.UNKNOWN_IO_ERROR
            }
            val download = Info(request)
            ui.post {
                for (listener in listeners) {
                    if (error == Error.NONE) listener.onCompleted(download) else listener.onError(download, error, null)
                }
            }
        }
        return this
    }

    override fun addListener(listener: FetchListener): Fetch = apply { listeners.add(listener) }

    override fun removeListener(listener: FetchListener): Fetch = apply { listeners.remove(listener) }
}
