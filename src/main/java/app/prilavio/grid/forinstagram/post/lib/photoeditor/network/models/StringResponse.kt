/*
 * Wraps one non-null String result in a data field.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

@Keep
data class StringResponse(
    val data: String
)
