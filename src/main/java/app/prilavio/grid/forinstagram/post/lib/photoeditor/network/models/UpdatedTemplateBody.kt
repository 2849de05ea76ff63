/*
 * Carries one nullable updatedAt string; callers may leave it null.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep

@Keep
data class UpdatedTemplateBody(val updatedAt: String?)
