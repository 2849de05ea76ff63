/*
 * Answers connectivity questions from the NetworkCapabilities of the currently active network.
 * Each check reads the capabilities afresh and yields false when no network is active; the speed
 * yields null in that case.
 */
package app.photoeditor.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Connectivity checks of the active network. */
class NetworkUtils {
    companion object {
        /**
         * Null when no network is active or its capabilities cannot be read.
         */
        private fun capabilities(context: Context): NetworkCapabilities? {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.getNetworkCapabilities(manager.activeNetwork)
        }

        /**
         * Tests the declared internet capability, not whether the network has been validated as
         * actually reaching the internet.
         */
        fun isInternetAvailable(context: Context): Boolean =
            capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        fun isWiFiConnected(context: Context): Boolean =
            capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

        fun isMobileConnected(context: Context): Boolean =
            capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

        /** The downstream bandwidth of the active network in kbps, null when offline. */
        fun getConnectedSpeed(context: Context): Int? = capabilities(context)?.linkDownstreamBandwidthKbps
    }
}
