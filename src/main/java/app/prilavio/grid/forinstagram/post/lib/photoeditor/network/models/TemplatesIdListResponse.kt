package app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models

import androidx.annotation.Keep
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.TemplateIdList

/**
 * Pairs an integer code with one TemplateIdList in data, the same code-plus-data shape as
 * SingleTemplatesResponse.
 */
@Keep
data class TemplatesIdListResponse(
    val code: Int,
    val data: TemplateIdList
)
