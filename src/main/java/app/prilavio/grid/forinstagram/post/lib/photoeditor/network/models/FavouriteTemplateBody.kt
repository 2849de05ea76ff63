/*
 * Bundles a template id, device id and nullable version code and name.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

@Keep
data class FavouriteTemplateBody(
    val template_id: String,
    val deviceId: String,
    val versionCode: Int?,
    val versionName: String?
)
