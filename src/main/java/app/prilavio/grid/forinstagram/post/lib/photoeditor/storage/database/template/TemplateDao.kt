package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template

import androidx.lifecycle.LiveData

/**
 * Suspending methods may return COROUTINE_SUSPENDED instead of their result.
 */
interface TemplateDao {
    suspend fun insert(template: Template)

    fun addRemoveToFavourite(templateId: String, isFavourite: Boolean)

    suspend fun deleteByTemplateId(templateId: String): Void?

    fun getActiveTemplateByType(type: String): LiveData<List<Template>>

    fun getAllFavouriteTemplates(): LiveData<List<Template>>

    fun getInActiveTemplateIdListByType(type: String): List<String>

    fun getLastFetchTime(key: String): String?

    fun getTemplateById(templateId: String): List<Template>

    fun getTemplatesByType(type: String): LiveData<List<Template>>

    fun getTemplatesList(): LiveData<List<Template>>

    suspend fun deleteAll()

    /**
     * Updates when a row with this id already exists, otherwise inserts.
     */
    suspend fun insertOrUpdate(template: Template) {
        if (getTemplateById(template._id).isNotEmpty()) update(template) else insert(template)
    }

    /**
     * A new template is stored already marked favourite. An existing row only has its favourite
     * flag set, leaving its other columns as stored.
     */
    suspend fun insertOrUpdateFavouriteTemplate(template: Template) {
        if (getTemplateById(template._id).isEmpty()) {
            // Mutates the caller's template object before inserting it.
            template.isFavourite = true
            insert(template)
        } else {
            addRemoveToFavourite(template._id, true)
        }
    }

    suspend fun update(template: Template)

    fun updateActiveTemplate(templateIds: Array<String>)

    fun updateInActiveTemplate(templateIds: Array<String>)
}
