/*
 * Remote Config settings that allow at most one fetch per 3600 seconds.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.key

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun FetchIntervalSettings(): FirebaseRemoteConfigSettings.Builder.() -> Unit = {
    minimumFetchIntervalInSeconds = 3600
}
