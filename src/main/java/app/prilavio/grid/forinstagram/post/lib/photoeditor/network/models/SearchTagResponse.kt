/*
 * Wraps a list of SearchTag records in one data field, which @Keep shields from shrinking.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.search.SearchTag

@Keep
data class SearchTagResponse(
    val data: List<SearchTag>
)
