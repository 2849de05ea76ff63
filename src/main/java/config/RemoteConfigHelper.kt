package config

import app.dispatch.MultiCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Fetches and activates Remote Config, then reports whether that succeeded. */
object RemoteConfigHelper {

    fun interface OnFetchCompleteListener {
        fun onFetchComplete(success: Boolean)
    }

    fun fetch(listener: OnFetchCompleteListener) {
        // MultiCallback serves tasks of several result types, so its listener type is unchecked.
        @Suppress("UNCHECKED_CAST")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener(MultiCallback(listener) as OnCompleteListener<Boolean>)
    }
}
