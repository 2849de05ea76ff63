/*
 * Holds optional search text, an integer limit, and nullable app version code and name.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

@Keep
data class SearchTagBody(
    val search: String?,
    val limit: Int,
    val versionCode:Int?,
    val versionName:String?

)
