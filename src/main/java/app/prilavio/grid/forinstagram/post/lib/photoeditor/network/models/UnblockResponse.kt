/*
 * Carries a string code and a boolean unblock flag.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

@Keep
data class UnblockResponse(val code: String, val unblock: Boolean)
