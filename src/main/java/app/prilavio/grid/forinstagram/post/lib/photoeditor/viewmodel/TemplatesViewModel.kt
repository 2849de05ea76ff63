package app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.search.SearchTag
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository.TemplatesRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import util.AppLogger

/**
 * View model of fetching templates.
 */
class TemplatesViewModel(
    app: Application, var repository: TemplatesRepository
) : AndroidViewModel(app) {

    // response models for Favorite templates
    val favoriteTemplatesLiveData = MutableLiveData<List<Template>>()
    var favoriteTemplateList = mutableListOf<Template>()

    // response models for templates
    var serverTemplateList = mutableListOf<Template>()
    var singleTemplateList = mutableListOf<Template>()

    val templatesLiveData = MutableLiveData<List<Template>>()
    var singleTemplateLiveData = MutableLiveData<List<Template>>()

    /**
     * This is the same object as templatesLiveData, so values set through either name are seen by
     * both until one is reassigned.
     */
    var currentTemplatesLiveData = templatesLiveData
    var searchTagsLiveData = MutableLiveData<ArrayList<SearchTag>>()
    /**
     * This is the same object as searchTagsLiveData.
     */
    var searchTagsAliasLiveData = searchTagsLiveData

    suspend fun syncTemplates(authKey: String, templId: String) {
        repository.setFavouriteTemplateToServer(authKey, templId)
    }

    suspend fun getAllTemplates(
        showDefault: Boolean,
        pageNo: Int,
        pageSize: Int,
        search: String?,
        category: String, sortType: String?, tags: List<String>, materialColorsList: String?, searchTag: String?, authKey: String?
    ): List<Template> {
        // getTemplate passes its type as category and inactiveIds as tags.
        return repository.getAllTemplateNew(
            showDefault,
            pageNo,
            pageSize,
            search,
            category, sortType, tags, materialColorsList, searchTag, authKey
        )
    }

    suspend fun getSearchTagList(category: String, authKey: Int): ArrayList<SearchTag> {
        // The cast throws ClassCastException if the repository returns a list that is not an
        // ArrayList.
        val tagList: ArrayList<SearchTag> = repository.getSearchTag(category, authKey) as ArrayList<SearchTag>
        searchTagsLiveData.i(tagList)
        return tagList
    }

    /**
     * Returns before the fetch completes; the result lands in serverTemplateList and
     * templatesLiveData.
     */
    fun getTemplate(
        showDefault: Boolean,
        pageNo: Int,
        pageSize: Int,
        search: String?,
        type: String,
        sortType: String?,
        inactiveIds: List<String>,
        materialColorsList: String?,
        searchTag: String?,
        authKey: String?
    ) {
        val dispatcher: CoroutineDispatcher = Dispatchers.Default
        val coroutineContext =
            CoroutineScope(Dispatchers.Main).launch {
                val templatesResponse =
                    getAllTemplates(
                        showDefault,
                        pageNo,
                        pageSize,
                        search,
                        type,
                        sortType,
                        inactiveIds,
                        materialColorsList,
                        searchTag,
                        authKey
                    )
                // The logged size is the count before this response is added.
                AppLogger.log(
                    "---->>> serverTempList -->> ",
                    serverTemplateList.size,
                    ""
                )
                // Responses are appended, so two pages of size 20 leave up to 40 items here.
                serverTemplateList.addAll(templatesResponse)
                templatesLiveData.i(serverTemplateList)
            }
    }

    suspend fun loadSingleTemplate(
        authKey: String,
        materialId: String,
        price: String
    ) {
        repository.setPurchaseToServer(authKey, materialId, price)
    }
}
