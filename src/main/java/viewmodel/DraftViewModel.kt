/*
 * Exposes the repository's draft list and saves drafts through the repository's DAO, keeping no
 * state of its own.
 */
package viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DTemplate
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template

import repository.DraftsRepository

/** The drafts (DraftTemplatesTable) of the drafts tab and the editor. */
class DraftViewModel(app: Application, private val repository: DraftsRepository) : AndroidViewModel(app) {

    /**
     * The repository's one LiveData, so observers of this model share it with every other reader
     * of that repository.
     */
    val templates: LiveData<List<Template>> = repository.templatesList

    /**
     * Writes straight through the DAO's insertOrUpdate, so it must be called from a coroutine.
     */
    suspend fun save(template: DTemplate) = repository.draftTemplateDao.insertOrUpdate(template)
}
