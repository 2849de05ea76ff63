/*
 * Pairs a required template_id and deviceId with nullable app version code and name.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

@Keep
data class SingleTemplateBody(
    val template_id: String,
    val deviceId: String,
    val versionCode:Int?,
    val versionName:String?
)
