/*
 * Holds a device id, purchase details as one string, and nullable version fields.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

@Keep
data class PurchaseEventBody(
    val deviceId: String,
    val skuDetails: String,
    val versionCode: Int?,
    val versionName: String?
)
