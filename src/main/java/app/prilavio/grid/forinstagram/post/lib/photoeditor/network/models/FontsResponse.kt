/*
 * Pairs an integer code and count with a list of stored Font entries.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font

@Keep
data class FontsResponse(
    val code: Int,
    val count: Int,
    val data: List<Font>
)
