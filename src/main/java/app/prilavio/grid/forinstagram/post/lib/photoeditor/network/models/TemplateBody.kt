package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

/**
 * Holds a required page number and deviceId, while type, updatedAt, tagId, isActive and the
 * version fields may be null.
 */
@Keep
data class TemplateBody(
    val page: Int,
    val type: String?,
    val updatedAt: String?,
    val tagId: String?,
    val deviceId: String,
    val isActive: Boolean?,
    val versionCode:Int?,
    val versionName:String?
)
