/*
 * Adapts the OkHttp platform to Android, passing socket TLS work to whichever adapter matches the
 * socket. The adapters are tried in a fixed order, and ones not supported on the device are
 * dropped. On API 30 and above, leak tracking uses android.util.CloseGuard, and the object made in
 * getStackTraceForCloseable is cast back to it in logCloseableLeak. Below API 30, both methods use
 * the base Platform behaviour.
 */
package okhttp.platform.android

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.util.CloseGuard
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp.platform.android.socket.CertificateCleanerAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp.platform.android.socket.Jdk7SocketAdapters
import okhttp.platform.android.socket.Jdk8SocketAdapters
import okhttp.platform.android.socket.Jdk9SocketAdapters
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.CertificateChainCleaner

class AndroidPlatform : Platform() {

    /**
     * The order matters because find returns the first adapter that matches, so Conscrypt is tried
     * before the Jdk9, Jdk8 and Jdk7 adapters.
     */
    val providers: List<SocketAdapter> = listOfNotNull(
        ConscryptSocketAdapter(),
        DeferredSocketAdapter(Jdk9SocketAdapters.factory),
        DeferredSocketAdapter(Jdk8SocketAdapters.factory),
        DeferredSocketAdapter(Jdk7SocketAdapters.factory)
    ).filter { it.isSupported() }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // Uses the base Platform cleaner when the adapter returns null for this trust manager.
        return CertificateCleanerAdapter.Companion.buildCleaner(trustManager)
            ?: super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // If no adapter matches, the socket is left without ALPN or hostname settings and nothing
        // reports it.
        providers.find { it.matchesSocket(socket) }
            ?.configureTlsExtensions(socket, hostname, protocols)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Returns null when no adapter matches or when no protocol was negotiated.
        return providers.find { it.matchesSocket(socket) }?.getSelectedProtocol(socket)
    }

    override fun getStackTraceForCloseable(frame: String): Any? {
        return if (Build.VERSION.SDK_INT >= 30) {
            CloseGuard().apply {
                open(frame)
            }
        } else {
            super.getStackTraceForCloseable(frame)
        }
    }

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        // Uses the per-host cleartext rule from the platform network security config. The lint
        // API-level check is suppressed for this call.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    override fun logCloseableLeak(message: String, closer: Any?) {
        // On API 30 and above, closer must be the CloseGuard returned by
        // getStackTraceForCloseable, because the cast depends on it.
        if (Build.VERSION.SDK_INT >= 30) {
            (closer as CloseGuard).warnIfOpen()
        } else {
            var effectiveMessage = message

            // A null closer means no allocation trace was recorded, so the message explains how to
            // turn one on.
            if (closer == null) {
                effectiveMessage += (" To see where this was allocated, set the OkHttpClient logger "
                        + "level to FINE: Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);")
            }

            log(effectiveMessage, Platform.WARN, closer as Throwable?)
        }
    }

    companion object {
        val isSdk29Plus = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
