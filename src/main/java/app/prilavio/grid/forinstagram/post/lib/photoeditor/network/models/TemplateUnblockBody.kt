package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

/**
 * Has the same fields as SingleTemplateBody: required template_id and deviceId, plus nullable
 * version code and name.
 */
@Keep
data class TemplateUnblockBody(
    val template_id: String,
    val deviceId: String,
    val versionCode:Int?,
    val versionName:String?

)
