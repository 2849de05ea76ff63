/*
 * Pairs an integer code with a single Template object held in data.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template

@Keep
data class SingleTemplatesResponse(
    val code: Int,
    val data: Template
)
