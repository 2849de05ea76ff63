// Stand-in for the socket adapter factories that the copied okhttp/platform/android/AndroidPlatform
// names (the served OkHttp has none under these names): each hands on to one of the served OkHttp's
// deferred factories, in the order OkHttp's own Android platform tries them.
package okhttp.platform.android.socket

import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter

object Jdk9SocketAdapters {
    val factory: DeferredSocketAdapter.Factory = AndroidSocketAdapter.playProviderFactory
}

object Jdk8SocketAdapters {
    val factory: DeferredSocketAdapter.Factory = ConscryptSocketAdapter.factory
}

object Jdk7SocketAdapters {
    val factory: DeferredSocketAdapter.Factory = BouncyCastleSocketAdapter.factory
}
