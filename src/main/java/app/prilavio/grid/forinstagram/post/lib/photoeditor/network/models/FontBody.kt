/*
 * Carries page, page size, nullable search text, an all flag and nullable version details.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

@Keep
data class FontBody(
    val page: Int,
    val pageSize: Int,
    val searchValue: String?,
    val all: Boolean,
    val versionCode: Int?,
    val versionName: String?
)
