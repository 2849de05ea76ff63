/*
 * Keeps a local copy of which template ids are favourites, purchased or unblocked, fetched from a
 * server. getTemplateIdListFromServerNew sends the device id with the stored user id and token. On
 * a 200 reply it hands the id lists to addTemplatesIdListToDB on a separate IO coroutine, which
 * replaces the three tables. The isTemplate checks then answer from those tables only, so they
 * reflect the last sync that finished writing.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import app.network.ApiServiceFactory
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplateIdListBody
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.TemplatesIdListResponse
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.Favourites
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.Purchased
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.TemplateIdList
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.Unblocked

import database.dao.FavouritesDao
import database.dao.PurchasedDao
import database.dao.UnblockedDao

import helper.ConsentHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

class TemplateManageRepository(
    private val context: Context?,
    private val favouritesDao: FavouritesDao,
    private val purchasedDao: PurchasedDao,
    private val unblockedDao: UnblockedDao
) {
    private var accessToken: String = ""
    /**
     * Both userId and accessToken are read once, when the repository is built, so a non-null
     * context with saved consent data is needed then, and later changes to those values are not
     * picked up.
     */
    private var userId: Int = ConsentHelper.get(context!!)?.userId!!

    init {
        accessToken = ConsentHelper.get(context!!)?.accessToken!!
    }

    /**
     * Wipes all three tables before inserting, so the server lists replace local rows rather than
     * merging with them; for example, favourites ["a","b"] leaves exactly two favourite rows.
     * Until the inserts run, every exists check returns false.
     */
    private suspend fun addTemplatesIdListToDB(templateIdList : TemplateIdList){

        favouritesDao.deleteAll()
        purchasedDao.deleteAll()
        unblockedDao.deleteAll()

        val favouritesList = ArrayList<Favourites>()
        for (id in templateIdList.favourites){
            val favourite = Favourites(id)
            favouritesList.add(favourite)
        }
        val purchasedList = ArrayList<Purchased>()
        for (id in templateIdList.purchased){
            val purchase = Purchased(id)
            purchasedList.add(purchase)
        }
        val unblockedList = ArrayList<Unblocked>()
        for (id in templateIdList.unblocked){
            val unlock = Unblocked(id)
            unblockedList.add(unlock)
        }

        favouritesDao.insertAll(favouritesList)
        purchasedDao.insertAll(purchasedList)
        unblockedDao.insertAll(unblockedList)
    }

    suspend fun isTemplateFavourite(id: String): Boolean = favouritesDao.exists(id)

    suspend fun isTemplatePurchased(id: String): Boolean = purchasedDao.exists(id)

    suspend fun isTemplateUnblocked(id: String): Boolean = unblockedDao.exists(id)

    /**
     * Returns once the response is handled, not once the database is rewritten, because the write
     * runs in its own coroutine.
     */
    suspend fun getTemplateIdListFromServerNew(deviceId : String) {
        val body = TemplateIdListBody(deviceId, userId, accessToken)

        val apiService = ApiServiceFactory.createApiService(context!!)
        // When no API service can be built, a toast is posted on the main thread and the method
        // returns with the stored ids untouched.
        val templateListApi = apiService?.checkTemplates(body) ?: run {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, context.getString(R.string.something), Toast.LENGTH_SHORT)
                    .show()
            }
            return
        }

        val response = templateListApi.await()
        // A 599 reply shows the maintenance message and then falls through to the check below,
        // which skips it because 599 is not 200.
        if(response.code() == 599) {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, context.getString(R.string.maintenance), Toast.LENGTH_SHORT).show()
            }
        }

        if (response.isSuccessful && response.code() == 200) {
            val templateIdListResponse: TemplatesIdListResponse? = response.body()
            Log.d("","templateIdListResponse------$templateIdListResponse")

            val templateIdList = templateIdListResponse?.data

            // A missing body or missing data leaves the tables as they were.
            if (templateIdList != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    addTemplatesIdListToDB(templateIdList)
                }
            }
        }
    }
}

/** The repository's context is checked when it is built, so its toasts read their text from it as given. */
private fun Context?.getString(resId: Int): String = this!!.getString(resId)
