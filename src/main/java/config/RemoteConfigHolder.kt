package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's Remote Config instance, set up (settings, defaults, first fetch) by the Koin
 * `firebase` module through ServerKey.getFirebaseRemoteConfig().
 */
object RemoteConfigHolder {
    val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()
}
