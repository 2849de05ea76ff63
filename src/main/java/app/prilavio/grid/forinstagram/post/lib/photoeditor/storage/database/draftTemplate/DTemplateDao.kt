package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate

import androidx.lifecycle.LiveData

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template

interface DTemplateDao {

    fun getTemplatesList(): LiveData<List<Template>>

    suspend fun insert(template: DTemplate)

    /**
     * The existence check runs synchronously on the calling thread. No match inserts, and any
     * match updates.
     */
    suspend fun insertOrUpdate(template: DTemplate) {
        if (getTemplateById(template._id).isEmpty()) insert(template) else update(template)
    }

    suspend fun update(template: DTemplate)

    suspend fun deleteByTemplateId(templateId: String): Void?

    fun getTemplateById(id: String): List<DTemplate>

    suspend fun deleteAll()
}
