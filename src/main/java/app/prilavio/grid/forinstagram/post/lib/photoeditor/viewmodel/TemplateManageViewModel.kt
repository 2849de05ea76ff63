/*
 * Answers suspend questions about whether a template is favourite, purchased or unblocked by
 * asking the repository, and fetches the device's template ids from the server. The short names at
 * the end only forward to these checks.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository.TemplateManageRepository

class TemplateManageViewModel(
    app: Application,
    var repository: TemplateManageRepository
) : AndroidViewModel(app) {

    suspend fun isTemplateFavourite(id: String): Boolean {
        return repository.isTemplateFavourite(id)
    }

    suspend fun isTemplatePurchased(id: String): Boolean {
        repository.isTemplatePurchased(id)
        return repository.isTemplatePurchased(id)
    }

    suspend fun isTemplateUnblocked(id: String): Boolean {
        repository.isTemplateUnblocked(id)
        return repository.isTemplateUnblocked(id)
    }

    /** The splash screen's name: mirrors the server's favourite, purchased and unblocked ids. */
    suspend fun getAllTemplateIds(deviceId: String) = repository.getTemplateIdListFromServerNew(deviceId)

    /**
     * Each alias calls a check above, so a change to that check reaches its alias as well.
     */
    suspend fun isFavourite(id: String) = isTemplateFavourite(id)

    suspend fun isBought(id: String) = isTemplatePurchased(id)

    suspend fun isTemplateBought(id: String) = isTemplatePurchased(id)

    suspend fun isUnblocked(id: String) = isTemplateUnblocked(id)
}
