/*
 * Describes an interaction type on an id, a template flag, device id and nullable version fields.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

@Keep
data class InteractionBody(
    val isTemplate: Boolean,
    val id: String,
    val interactionType: String,
    val deviceId: String,
    val versionCode: Int?,
    val versionName: String?
)
