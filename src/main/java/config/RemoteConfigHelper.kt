package config

import app.dispatch.MultiCallback

/** Fetches and activates Remote Config, then reports whether that succeeded. */
object RemoteConfigHelper {

    fun interface OnFetchCompleteListener {
        fun onFetchComplete(success: Boolean)
    }

    fun fetch(listener: OnFetchCompleteListener) {
        RemoteConfigHolder.remoteConfig.fetchAndActivate().addOnCompleteListener(MultiCallback(listener))
    }
}
