/*
 * Holds a template list payload: an integer code, a count and Template records.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template

@Keep
data class TemplatesResponse(val code: Int, val count: Int, val data: List<Template>)
