package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

/**
 * Holds a required deviceId plus nullable app version code and name.
 */
@Keep
data class TemplateIdListBody(
    val deviceId: String,
    val versionCode:Int?,
    val versionName:String?
)
