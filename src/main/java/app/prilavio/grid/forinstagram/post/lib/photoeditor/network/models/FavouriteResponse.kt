/*
 * Holds a reply with a string code and a favourite flag.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

@Keep
data class FavouriteResponse(
    val code: String,
    val favourite: Boolean
)
