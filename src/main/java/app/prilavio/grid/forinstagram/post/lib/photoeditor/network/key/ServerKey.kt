package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.key

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/** Remote Config as the app uses it: fetched at most once an hour (FetchIntervalSettings). */
object ServerKey {
    fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().apply(FetchIntervalSettings()).build())
        remoteConfig.fetchAndActivate()
        return remoteConfig
    }
}
