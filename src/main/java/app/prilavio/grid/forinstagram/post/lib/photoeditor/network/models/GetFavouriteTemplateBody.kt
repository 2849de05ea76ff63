/*
 * Carries a device id and page number plus nullable version code and name.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

@Keep
data class GetFavouriteTemplateBody(
    val deviceId: String,
    val page: Int,
    val versionCode: Int?,
    val versionName: String?
)
