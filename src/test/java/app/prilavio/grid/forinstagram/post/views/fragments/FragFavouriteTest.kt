/*
 * Robolectric tests of the favourites tab in ActNavigation against the test backend, Room and the
 * emulated network state. Favourites are created with raw HTTP posts for the test's device id
 * before the tab opens. favouritesTab builds the activity only once and then reselects the tab, so
 * one test can open it more than once. The tests cover the server list being stored in Room, taps
 * that open the template screen and the grid preview, and unfavouriting on both the server and
 * Room. They also cover offline reading from Room, loading a second page on scroll, ad spacer
 * counts and the empty state.
 */
package app.prilavio.grid.forinstagram.post.views.fragments

import android.Manifest
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiServiceFactory
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.views.activities.ActNavigation
import app.prilavio.grid.forinstagram.post.views.activities.ActPreview
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplatePreview
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import helpers.ConsentHelper
import helpers.TemplateCache
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class FragFavouriteTest : AppTest() {
    /**
     * Sent in every request body and set in ConsentHelper, which ties the backend's favourites to
     * the device the app runs as.
     */
    private val device = "device-f"
    private lateinit var activity: ActNavigation

    /**
     * Posts a JSON body to the backend and returns the response text. HttpURLConnection throws
     * when reading inputStream after an error status, so a rejected request fails the test.
     */
    private fun post(endpoint: String, body: String): String {
        val c = URL(backend.url() + endpoint).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /**
     * Marks a template as a favourite for this device on the backend.
     */
    private fun favourite(id: String) = post("favourite-template", """{"deviceId":"$device","template_id":"$id"}""")

    /**
     * Ids in the data array of the backend's first page of this device's favourites. Used to
     * confirm that an unfavourite made in the app reached the server.
     */
    private fun serverFavourites(): List<String> =
        JsonParser.parseString(post("favourite-templates", """{"deviceId":"$device","page":1}""")).asJsonObject
            .getAsJsonArray("data").map { it.asJsonObject.get("_id").asString }

    /** The home screen, then its favourites tab. */
    private fun favouritesTab(): FragFavourite {
        // Built only on the first call, so later calls keep the same activity and any network
        // state set on it.
        if (!::activity.isInitialized) {
            ConsentHelper.getInstance(app).setDeviceId(device)
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
            activity = Robolectric.buildActivity(ActNavigation::class.java).setup().get()
        }
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        // Selecting home first means the favourites item is always a change of selection, even
        // when it was already selected.
        navigation.selectedItemId = R.id.action_home
        navigation.selectedItemId = R.id.action_favourite
        // Runs the fragment transaction before the container is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container) as FragFavourite
    }

    /**
     * Template ids shown by the adapter, without the empty ids of ad spacers.
     */
    private fun listed(tab: FragFavourite) = tab.favouriteAdapter!!.templates.map { it._id }.filter { it.isNotEmpty() }

    /**
     * Measures and lays the list out at 1080x1920 so RecyclerView binds the holder at position.
     * The !! fails the test if that row is not laid out.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun onlineFromServerIntoRoomThenUnfavouriteThenOfflineFromRoom() {
        favourite("t31a")
        favourite("t33a")
        var tab = favouritesTab()
        // The rows follow the order in which the favourites were posted.
        assertEquals(listOf("t31a", "t33a"), waitFor("the favourites") { listed(tab).takeIf { it.isNotEmpty() } })
        assertEquals(View.GONE, tab.binding.panel.visibility)
        // The view model's DAO shows that the favourite was also written into Room.
        val dao = tab.getTemplatesViewModel()!!.repository.templateDao
        assertTrue(io { dao.getTemplateById("t31a") }.single().isFavourite)

        // taps: the card opens the template screen, the preview button the grid preview
        row(tab.binding.recyclerView, 0).findViewById<View>(R.id.cardTemplate).performClick()
        assertEquals(ActTemplatePreview::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The card hands the template to the template screen through TemplateCache's store.
        assertEquals("t31a", (TemplateCache.instance.store["template"] as Template)._id)
        row(tab.binding.recyclerView, 0).findViewById<View>(R.id.btnOptionOne).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ActPreview::class.java.name, preview.component!!.className)
        assertEquals("t31a", (preview.getSerializableExtra("template") as Template)._id)

        // The overlay button removes the row at once. Room is updated later, so it is polled, and
        // the server is then asked to confirm that only t33a remains.
        row(tab.binding.recyclerView, 0).findViewById<View>(R.id.btnFavouriteOverlay).performClick()
        assertEquals(listOf("t33a"), listed(tab))
        waitFor("the unfavourite in Room") { io { dao.getTemplateById("t31a") }.single().takeIf { !it.isFavourite } }
        assertEquals(listOf("t33a"), serverFavourites())

        // Giving the active network no capabilities makes the app see itself as offline.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        // Reopening the tab loads the list again. Offline it comes from Room, where t33a is still
        // marked favourite.
        tab = favouritesTab()
        assertEquals(listOf("t33a"), waitFor("Room's favourites") { listed(tab).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun nextPageShowsOnScroll() {
        // a backend whose templates fill more than one page of favourites
        val data = Files.createTempDirectory("backend").toFile()
        val json = JsonParser.parseString(File("stubs/backend/data/backend.json").readText()).asJsonObject
        val more = JsonArray()
        val templates = json.getAsJsonArray("templates")
        // Copies run from 0 to (PAGE_SIZE + 2) / templates.size(), which always yields more than
        // PAGE_SIZE + 2 templates. For example, if PAGE_SIZE were 20 and the stub held 5
        // templates, copies 0 to 4 would give 25. Each copy's number is appended to its ids to
        // keep them unique.
        for (copy in 0..(BackendServer.PAGE_SIZE + 2) / templates.size()) for (t in templates) {
            more.add(t.deepCopy().asJsonObject.also { it.addProperty("_id", it.get("_id").asString + copy) })
        }
        json.add("templates", more)
        File(data, "backend.json").writeText(json.toString())
        // The backend is restarted with port 0, reading the new data directory through the system
        // property, which is cleared once it has started. The app's base URL setting then follows
        // the new server's URL.
        backend.stop()
        System.setProperty("backend.data", data.path)
        backend = BackendServer.start(0)
        System.clearProperty("backend.data")
        System.setProperty(ApiServiceFactory.BASE_URL_SETTING, backend.url())
        // PAGE_SIZE + 2 favourites: one full page, then two more for the second page.
        val ids = more.map { it.asJsonObject.get("_id").asString }.take(BackendServer.PAGE_SIZE + 2)
        ids.forEach { favourite(it) }

        val tab = favouritesTab()
        // Only the first PAGE_SIZE ids arrive with the first page.
        assertEquals(ids.take(BackendServer.PAGE_SIZE), waitFor("the first page") { listed(tab).takeIf { it.isNotEmpty() } })
        // the paging starts 3 s after the list is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Lays the list out so the scroll below has child views to move.
        row(tab.binding.recyclerView, 0)
        // A scroll far beyond the end reaches the last row, which asks for the next page.
        tab.binding.recyclerView.scrollBy(0, 100_000)
        // The wait ends once every favourited id is listed.
        assertEquals(ids.toSet(), waitFor("the next page") { listed(tab).toSet().takeIf { it.size >= ids.size } })
    }

    @Test
    fun anUnfavouriteKeepsOneAdSpacerPerEightRows() {
        // nine 3x4 favourites: a free user's spacer follows the eighth
        ('a'..'i').forEach { favourite("t34$it") }
        val tab = favouritesTab()
        waitFor("the favourites") { listed(tab).takeIf { it.size == 9 } }
        // Spacers are adapter entries with an empty _id.
        assertEquals(1, tab.favouriteAdapter!!.templates.count { it._id.isEmpty() })

        // Unfavouriting the first row leaves eight templates, and there is still exactly one
        // spacer.
        row(tab.binding.recyclerView, 0).findViewById<View>(R.id.btnFavouriteOverlay).performClick()
        assertEquals(8, listed(tab).size)
        assertEquals(1, tab.favouriteAdapter!!.templates.count { it._id.isEmpty() })
    }

    @Test
    fun emptyStateGoesHome() {
        val tab = favouritesTab()
        // With nothing favourited for this device, the empty panel becomes visible.
        waitFor("the empty state") { tab.binding.panel.takeIf { it.visibility == View.VISIBLE } }
        // The panel's button swaps the container to FragHome and also moves the bottom navigation
        // selection to home.
        tab.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is FragHome)
        assertEquals(R.id.action_home, activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
    }
}
