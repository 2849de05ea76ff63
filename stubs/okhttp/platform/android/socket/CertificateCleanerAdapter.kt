// Stand-in for OkHttp's AndroidCertificateChainCleaner (internal to okhttp, so the copied
// AndroidPlatform in okhttp/platform/android cannot reach it): cleans a server's certificate chain
// with Android's X509TrustManagerExtensions.
package okhttp.platform.android.socket

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

class CertificateCleanerAdapter(
    private val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    @Suppress("UNCHECKED_CAST")
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        return extensions.checkServerTrusted(certificates, "RSA", hostname)
    }

    companion object {
        fun buildCleaner(trustManager: X509TrustManager): CertificateChainCleaner? =
            try {
                CertificateCleanerAdapter(X509TrustManagerExtensions(trustManager))
            } catch (e: IllegalArgumentException) {
                null
            }
    }
}
