/*
 * Talks to the template backend and copies its answers into local DAOs: it fetches paged template
 * lists, favourite templates, one template by id and search tags, and it sends favourite, purchase
 * and unblock changes. Each call builds a service with ApiServiceFactory, puts the userId and
 * token read once at construction into the request body, awaits the deferred response and acts
 * only on HTTP 200. A missing service or a 599 status posts a toast to the main looper, after
 * which the fetch methods return an empty list or the cached tags. A null context makes
 * construction or any call throw through !!.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.FavouriteTemplateBody
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.GetFavouriteTemplateBody
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.PurchaseEventBody
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.SearchTagBody
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.SingleTemplateBody
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplateBody
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplateUnblockBody
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.search.SearchTag
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.TemplateDao

import app.network.ApiServiceFactory
import app.photoeditor.util.NetworkUtils

import database.dao.FavouritesDao
import database.dao.PurchasedDao
import database.dao.UnblockedDao

import helper.ConsentHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import logger.AppLogger

/**
 * The context is declared nullable, yet init and every method dereference it with !!, so it must
 * be non-null for the repository to work at all.
 */
class TemplatesRepository(val context: Context?,
                          val templateDao: TemplateDao,
                          private val favouritesDao: FavouritesDao,
                          private val purchasedDao: PurchasedDao,
                          private val unblockedDao: UnblockedDao
) {
    /**
     * Cache of the last tag list the server returned; getSearchTag hands back this same field on
     * every failure path, so callers then see the previous results, empty before the first
     * success.
     */
    private var searchTags: ArrayList<SearchTag> = ArrayList()
    /**
     * userId and token are read only in init and then put into every request body.
     */
    var userId:Int
    var token:String ="";

    init {
        // Each !! throws a NullPointerException if the context, the ConsentHelper instance or the
        // stored value is null, which stops construction.
        userId = ConsentHelper.getInstance(context!!)?.getUserId() !!
        token=ConsentHelper.getInstance(context!!)?.getToken()!!
    }

    /**
     * Kotlin runs initializers in declaration order, so this runs after the init block.
     */
    private var allTemplates = templateDao.getTemplatesList()


    /** Refresh the current data source */
    private suspend fun updateFavListInDbNew(
        deviceId: String,
        page: Int,
        pageLimit: Int
    ): List<Template> {
        Log.d("TemplatesRepo", "updating Fav template List")
        /** Get the template from the server and save it in local database*/
        val serverTemplate = getFavTemplatesFromServer(deviceId, page)
        addTemplatesToDB(serverTemplate)
        AppLogger.log("server template List ", serverTemplate.size, "TemplatesRepo")
        return serverTemplate
    }

    /** Refresh the current data source */
    internal suspend fun updateListInDbNew(
        orderByPublish: Boolean,
        page: Int,
        pageLimit: Int,
        searchTag: String,
        search: String,
        sort: String,
        customSizeList: List<String>,
        difficulty: String,
        premium:String,
        newData:String

    ): List<Template> {
        Log.d("TemplatesRepo", "updating template List")
        /** Get the template from the server and save it in local database*/
        val serverTemplate =
            getTemplateFromServerNew(page,search,difficulty,premium,newData)
        addTemplatesToDB(serverTemplate)
        AppLogger.log("server template List ", serverTemplate.size, "TemplatesRepo")
        return serverTemplate
    }

    /** Save all the templates to local database*/
    private suspend fun addTemplatesToDB(serverTemplate: List<Template>) {
        // Writes one row at a time, in server order, with one DAO call per template; an empty list
        // writes nothing.
        for (template in serverTemplate) {
             templateDao.insertOrUpdate(template)
        }
    }

    /**
     * Fetch one page of templates of a type (or of a search tag) from the server and store it
     * locally; the arguments go to [AllTemplateNewResult] in this order.
     */
    suspend fun getAllTemplateNew(
        showDefault: Boolean, pageNo: Int, pageSize: Int, search: String?, category: String,
        sortType: String?, tags: List<String>, materialColorsList: String?, searchTag: String?, authKey: String?
    ): List<Template> = AllTemplateNewResult(
        this, showDefault, pageNo, pageSize, search ?: "", category, sortType ?: "", tags,
        materialColorsList ?: "", searchTag ?: "", authKey ?: ""
    )()

    /** Fetch the favourite templates from the server on the IO dispatcher and store them locally */
    suspend fun getAllFavTemplateNew(
        deviceId: String,
        page: Int,
        pageLimit: Int
    ): List<Template> {
        // The async runs in a new scope that is not a child of the caller, so cancelling the
        // caller makes await throw but does not stop the fetch and the database writes.
        val result = CoroutineScope(Dispatchers.IO).async { updateFavListInDbNew(deviceId, page, pageLimit) }
        return result.await()
    }

    /** Fetch the favourite templates from the server */
    private suspend fun getFavTemplatesFromServer(deviceId: String, page: Int): List<Template> {
        val serverTemplate = arrayListOf<Template>()

        // createApiService may return null; the safe call then leaves the response null and the
        // method takes the no-connection branch.
        val apiService = ApiServiceFactory.createApiService(context!!)

        val getServerTemplatesResponse = apiService?.getFavouriteTemplates(GetFavouriteTemplateBody(deviceId,page,userId,token))

        // A Toast has to be shown from a looper thread, so it is posted to the main looper, and
        // the caller gets the empty list.
        if(getServerTemplatesResponse == null){
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, context.getString(R.string.text_no_connection), Toast.LENGTH_SHORT).show()
            }
            return serverTemplate
        }

        val response = getServerTemplatesResponse.await()
        response?.let {
            // A 599 status only posts a toast and does not return early; since Retrofit counts
            // only 2xx as successful, the method then falls through to the empty list.
            if(it.raw().code == 599){

                Handler(Looper.getMainLooper()).post(ServerErrorToast(this))
            }
            if (response.isSuccessful) {
                // Only an exact 200 fills the list; another 2xx such as 204 still returns it
                // empty, and so does a null body or null data.
                if (response.raw().code == 200) {

                    val data = response.body()
                    data?.data?.let { serverTemplate.addAll(it) }

                }
            }

        }
        return serverTemplate
    }

    /** Get All Tags*/
    suspend fun getSearchTag(search: String, limit: Int): ArrayList<SearchTag> {
        val apiService = ApiServiceFactory.createApiService(context!!)
        // The search text and limit go to the server unchanged, together with userId and token.
        val getSearchTagResponse = apiService?.searchTags(SearchTagBody(search, limit,userId,token))

        if(getSearchTagResponse == null){
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, context.getString(R.string.text_no_connection), Toast.LENGTH_SHORT).show()
            }
            // Returns the cached tags from the previous successful search, not an empty list.
            return searchTags
        }

        val response = getSearchTagResponse.await()
        response?.let {
            if(it.raw().code == 599){

                Handler(Looper.getMainLooper()).post(SearchTagErrorToast(this))
            }
            if (response.isSuccessful) {
                if (response.raw().code == 200) {
                    val data = response.body()
                    // On success the cache is replaced by the server's list; null data returns the
                    // cache unchanged.
                    data?.data?.let { tags ->
                        searchTags = tags as ArrayList<SearchTag>
                    } ?: return searchTags
                }
            }
        }
        return searchTags
    }

    /** Fetch a single template from the server and store it locally */
    suspend fun getSingleTemplateFromServerNew(
        id: String,
        deviceId: String
    ): List<Template> {
        // Holds at most one template: the data field of a 200 response.
        val serverTemplate = arrayListOf<Template>()
        val apiService = ApiServiceFactory.createApiService(context!!)
        val getServerTemplateResponse =
            apiService?.getTemplate(SingleTemplateBody(id, deviceId,userId,token))

        if(getServerTemplateResponse == null){
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, context.getString(R.string.text_no_connection), Toast.LENGTH_SHORT).show()
            }
            return serverTemplate
        }

        val response = getServerTemplateResponse.await()
        response?.let {
            if(it.raw().code == 599){

                Handler(Looper.getMainLooper()).post(SingleTemplateErrorToast(this))
            }
            if (response.isSuccessful) {
                if (response.raw().code == 200) {
                    val data = response.body()
                    data?.data?.let { template ->
                        serverTemplate.add(template)
                        // The database write is launched in a separate IO scope and not awaited,
                        // so this method returns before the template is stored and a read straight
                        // afterwards may miss it.
                        CoroutineScope(Dispatchers.IO).launch { addTemplatesToDB(serverTemplate) }
                    }

                }
            }
        }
        return serverTemplate
    }

    /** Fetch templates from the server */
    private suspend fun getTemplateFromServerNew(
        page: Int,
        type: String,
        updatedAt: String,
        tagId: String,
        deviceId: String,
    ): List<Template> {

        val serverTemplate = arrayListOf<Template>()

        // The premium filter maps to the request flag: "Active" sends true, "NonActive" sends
        // false and "All" sends null; any other value, or a null helper or setting, keeps the
        // default true.
        var premiumValue: Boolean? = true

        when(ConsentHelper.getInstance(context!!)?.getPremiumFilter()){
            "Active"->{
                premiumValue=true
            }
            "NonActive"->{
                premiumValue=false
            }
            "All"->{
                premiumValue=null
            }
        }


        // The context is already known to be non-null after the !! above, so it is passed without
        // another check.
        val getServerTemplatesResponse =
            ApiServiceFactory.createApiService(context)?.getTemplates(
                TemplateBody( page, type, updatedAt, tagId,deviceId,premiumValue,userId,token)
            )

        if(getServerTemplatesResponse == null){
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, context.getString(R.string.text_no_connection), Toast.LENGTH_SHORT).show()
            }
            return serverTemplate
        }

        val response = getServerTemplatesResponse.await()
        response?.let {
            if(it.raw().code == 599){

                Handler(Looper.getMainLooper()).post(TemplateErrorToast(this))
            }

            if (response.isSuccessful) {
                if (response.raw().code == 200) {

                    val data = response.body()
                    data?.data?.let { serverTemplate.addAll(it) }

                }
            }

                // Logs the status code of every non-null response, whether or not it succeeded.
                Log.d("", "=========>>>>> " + response.raw().code)

        }

        return serverTemplate
    }

    /** Send a template's favourite status to the server and mirror the result locally */
    suspend fun setFavouriteTemplateToServer(id: String, deviceId: String){
        // The connectivity check runs before any request; when it fails the method shows a toast
        // on the Main dispatcher and returns without calling the server.
        if(!NetworkUtils.isInternetAvailable(context!!)) {
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(context, "Please Connect Internet!", Toast.LENGTH_SHORT).show()
            }
            return
        }

        val apiService = ApiServiceFactory.createApiService(context)
        val getFavResponse =
            apiService?.addFavouriteTemplate(FavouriteTemplateBody(id,deviceId,userId,token))

        if(getFavResponse == null){
            // The no-connection toast here comes from ConnectionErrorToast rather than an inline
            // lambda; both show the same string.
            Handler(Looper.getMainLooper()).post(ConnectionErrorToast(this))
            return
        }
        // A 599 status posts a toast, and since it is not 2xx nothing is written locally.
        val response = getFavResponse.await()
        response?.let {
            if(it.raw().code == 599) {

                Handler(Looper.getMainLooper()).post(FavouriteErrorToast(this))
            }
            if (response.isSuccessful) {
                if (response.raw().code == 200) {
                    val data = response.body()
                    data?.let { template ->

                        templateDao.addRemoveToFavourite(id, template.favourite)
                        favouritesDao.updateStatus(id,template.favourite)

                    }
                }
            }

        }
    }

    /** save and await  Purchase Order  */
    suspend fun setPurchaseToServer(
        package_name: String,
        orderid: String,
        template_image: String
    ){
        if(!NetworkUtils.isInternetAvailable(context!!)) {
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(context, "Please Connect Internet!", Toast.LENGTH_SHORT).show()
            }
            return
        }
        // The request carries the package name, order id, userId and token; template_image is not
        // sent and is only used for the local update below.
        val getPurchaseResponse =
            ApiServiceFactory.createApiService(context)?.createPurchase(
                PurchaseEventBody(package_name, orderid,userId,token)
            )
        if(getPurchaseResponse == null){
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, context.getString(R.string.text_no_connection), Toast.LENGTH_SHORT).show()
            }
            return
        }
        val response = getPurchaseResponse.await()
        response?.let {
            // No 599 handling here: a failed or non-200 response changes nothing and shows no
            // toast.
            if (response.isSuccessful) {
                if (response.raw().code == 200) {

                    /** mark the template as purchased only when its image name is not empty */
                    if (template_image != "") {
                        // Updates the purchased row keyed by template_image to true; the check
                        // above skips the write for an empty image name.
                        purchasedDao.updateStatus(template_image, true)
                    }
                }
            }

        }

    }

    /*set unblocked template on server */
    suspend fun setUnblockTemplateToServer(template_image: String,status: String){
        if(!NetworkUtils.isInternetAvailable(context!!)) {
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(context, "Please Connect Internet!", Toast.LENGTH_SHORT).show()
            }
            return
        }
        val apiService = ApiServiceFactory.createApiService(context)
        val getUnblockResponse =
                apiService?.unblockTemplate(TemplateUnblockBody(template_image,status ,userId,token))
        if(getUnblockResponse == null){
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, context.getString(R.string.text_no_connection), Toast.LENGTH_SHORT).show()
                // This returns only from the posted lambda; the return below ends the method.
                return@post
            }

            return
        }


        val response = getUnblockResponse.await()
        response?.let {
            if (response.isSuccessful) {
                if (response.raw().code == 200) {
                    Log.d("","Repository------>>> "+template_image+ "  ---- true" )
                    // Runs only on exactly 200; any other response leaves the unblocked table
                    // unchanged.
                    unblockedDao.updateStatus(template_image, true)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE=0
    }

}
