package app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.search.SearchTag
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository.TemplatesRepository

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

    /**
     * The preview screen's name for templatesLiveData (the same object).
     */
    var liveDataTemplates = templatesLiveData
    var searchTagsLiveData = MutableLiveData<ArrayList<SearchTag>>()
    /**
     * This is the same object as searchTagsLiveData.
     */
    var searchTagsAliasLiveData = searchTagsLiveData

    suspend fun toggleFavourite(templateId: String, deviceId: String) {
        repository.setFavouriteTemplateToServer(templateId, deviceId)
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

    suspend fun getSearchTagList(search: String, limit: Int): ArrayList<SearchTag> {
        val tagList: ArrayList<SearchTag> = repository.getSearchTag(search, limit)
        searchTagsLiveData.postValue(tagList)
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
                templatesLiveData.postValue(serverTemplateList)
            }
    }

    suspend fun loadSingleTemplate(
        authKey: String,
        materialId: String,
        price: String
    ) {
        repository.setPurchaseToServer(authKey, materialId, price)
    }

    /**
     * The list screen's form of [getTemplate], under the names it passes its arguments by (any
     * collection of filters).
     */
    fun getTemplate(
        isFilterEnabled: Boolean, pageNumber: Int, pageSize: Int, searchTerm: String?, type: String, query: String?,
        filters: Collection<String>, favourite: String?, unblocked: String?, userId: String?
    ) = getTemplate(isFilterEnabled, pageNumber, pageSize, searchTerm, type, query, filters.toList(), favourite, unblocked, userId)

    /** The search screen's name for [getAllTemplates]. */
    suspend fun getTemplates(
        showDefault: Boolean, pageNo: Int, pageSize: Int, search: String?, category: String,
        sortType: String?, tags: List<String>, materialColorsList: String?, searchTag: String?, authKey: String?
    ): List<Template> = getAllTemplates(showDefault, pageNo, pageSize, search, category, sortType, tags, materialColorsList, searchTag, authKey)

    /** The list screen's name for [toggleFavourite]; a row without an id sends nothing. */
    suspend fun addRemoveFavourite(id: String?, userId: String) {
        if (id != null) toggleFavourite(id, userId)
    }

    /** The stored active templates of one grid type. */
    fun getActiveTemplateByType(type: String): LiveData<List<Template>> = repository.templateDao.getActiveTemplateByType(type)

    /** Fetches one template for the preview; it lands in singleTemplateLiveData. */
    fun getSingleTemplate(id: String, deviceId: String) {
        CoroutineScope(Dispatchers.Main).launch { SingleTemplateLoader(this@TemplatesViewModel, id, deviceId).load() }
    }

    /** Fetches a page of this device's favourites; it is appended to favoriteTemplatesLiveData. */
    fun getAllFavTemplateNew(deviceId: String, page: Int, listSize: Int) {
        CoroutineScope(Dispatchers.Main).launch { FavTemplatesLoader(this@TemplatesViewModel, deviceId, page, listSize).load() }
    }

    /** The preview screen's name for [loadSingleTemplate]: records a purchase on the server. */
    suspend fun savePurchase(deviceId: String, skuJson: String, templateId: String) = loadSingleTemplate(deviceId, skuJson, templateId)

    /** Records on the server (and locally) that a rewarded ad unlocked this template. */
    suspend fun unblockTemplate(templateId: String, deviceId: String) = repository.setUnblockTemplateToServer(templateId, deviceId)

    /** After a purchase or unlock, the listed copies of that template take the new state. */
    fun updateTemplateLists(id: String, isUnblocked: Boolean, isBought: Boolean) {
        serverTemplateList.filter { it._id == id }.forEach {
            it.isUnblocked = isUnblocked
            it.isBought = isBought
        }
        templatesLiveData.postValue(serverTemplateList)
    }
}
