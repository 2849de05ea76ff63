package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper

import app.network.ApiServiceFactory
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.FontStatus
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.PuzzleRoomDatabase
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.Purchased
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplateManageViewModel
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel

import backend.BackendServer

import downloader.FontSelectionViewModel

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The data jobs through the real repositories, Room and the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    private lateinit var server: BackendServer
    private lateinit var app: Application
    private lateinit var db: PuzzleRoomDatabase
    private lateinit var repository: TemplatesRepository
    private var serverUp = true

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty(ApiServiceFactory.BASE_URL_SETTING, server.url())
        app = RuntimeEnvironment.getApplication()
        // the device is online (the repositories check before they send)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        db = PuzzleRoomDatabase.getDatabase(app)
        repository = TemplatesRepository(app, db.templateDao(), db.favouritesDao(), db.purchasedDao(), db.unblockedDao())
    }

    @After
    fun stop() {
        if (serverUp) server.stop()
        System.clearProperty(ApiServiceFactory.BASE_URL_SETTING)
        db.close()
    }

    @Test
    fun pageOfOneTypeLandsInRoom() {
        val model = TemplatesViewModel(app, repository)
        model.getTemplate(isFilterEnabled = false, pageNumber = 1, pageSize = 10, searchTerm = "", type = "3x2",
            query = "", filters = listOf(), favourite = "", unblocked = "", userId = DEVICE)

        val listed = waitFor("the page") { model.templatesLiveData.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("t32a", "t32b"), listed.map { it._id })
        val stored = io { db.templateDao().getTemplateById("t32b") }.single()
        assertEquals("3x2", stored.type)
        assertTrue(stored.showRewardedAd)
        assertEquals(server.url() + "files/p32.png", stored.preview)
        assertEquals("Road trip", stored.texts.single().text)
        assertEquals("DejaVuSansMono.ttf", stored.texts.single().font.filePath)
        assertEquals(1, stored.imagepickers.size)
        assertEquals("Travel", stored.tags.single().tag)
    }

    @Test
    fun favouriteToggledOnServerAndLocally() = io {
        repository.getAllTemplateNew(false, 1, 10, "", "3x1", "", emptyList(), "", "", DEVICE)

        repository.setFavouriteTemplateToServer("t31a", DEVICE)
        assertTrue(db.templateDao().getTemplateById("t31a").single().isFavourite)
        assertTrue(db.favouritesDao().exists("t31a"))
        assertEquals(listOf("t31a"), repository.grid(DEVICE, 1, 20).map { it._id })

        repository.setFavouriteTemplateToServer("t31a", DEVICE)
        assertFalse(db.templateDao().getTemplateById("t31a").single().isFavourite)
        assertFalse(db.favouritesDao().exists("t31a"))
        assertTrue(repository.grid(DEVICE, 1, 20).isEmpty())
    }

    @Test
    fun idTablesRefreshedByCheckTemplates() {
        io {
            repository.setFavouriteTemplateToServer("t32a", DEVICE)
            repository.setUnblockTemplateToServer("t32b", DEVICE)
            repository.setPurchaseToServer(DEVICE, """{"productId":"tpl_t31b"}""", "")
            // before the refresh the local tables hold other ids
            db.favouritesDao().deleteAll()
            db.unblockedDao().deleteAll()
            db.purchasedDao().insertAll(listOf(Purchased("t34a")))
        }
        val manage = TemplateManageViewModel(app, TemplateManageRepository(app, db.favouritesDao(), db.purchasedDao(), db.unblockedDao()))

        io { manage.getAllTemplateIds(DEVICE) }

        waitFor("the server's ids") {
            io { manage.isFavourite("t32a") && manage.isUnblocked("t32b") && manage.isBought("t31b") && !manage.isBought("t34a") }
                .takeIf { it }
        }
    }

    @Test
    fun serverDownKeepsTheCachedTemplates() {
        io { repository.getAllTemplateNew(false, 1, 10, "", "3x3", "", emptyList(), "", "", DEVICE) }
        server.stop()
        serverUp = false
        val model = TemplatesViewModel(app, repository)

        model.getTemplate(isFilterEnabled = false, pageNumber = 2, pageSize = 10, searchTerm = "", type = "3x3",
            query = "", filters = listOf(), favourite = "", unblocked = "", userId = DEVICE)
        io { repository.setFavouriteTemplateToServer("t33a", DEVICE) }

        assertTrue(waitFor("the failed page") { model.templatesLiveData.value }.isEmpty())
        val cached = model.getActiveTemplateByType("3x3").also { it.observeForever { } }
        assertEquals(listOf("t33a"), waitFor("the stored templates") { cached.value?.takeIf { it.isNotEmpty() } }.map { it._id })
        assertFalse(io { db.favouritesDao().exists("t33a") })
    }

    @Test
    fun fontListStoredAndFileDownloadedFromTheFontHost() {
        val fonts = FontSelectionViewModel(app, FontsRepository(app, db.fontDao()))
        fonts.fonts.observeForever { }

        fonts.repository.getAllFonts(false)
        val font = waitFor("the stored fonts") { fonts.fonts.value?.singleOrNull() }
        var result: String? = null
        fonts.download(font) { result = it }

        assertEquals(app.getString(R.string.successdownload), waitFor("the download") { result })
        val expected = File("stubs/backend/data/fonts/DejaVuSansMono.ttf").readBytes()
        assertTrue(expected.contentEquals(font.getFile(app).readBytes()))
        assertEquals(FontStatus.DOWNLOADED, waitFor("the stored state") { io { db.fontDao().findByName(font.name) }.singleOrNull()?.status?.takeIf { it == FontStatus.DOWNLOADED } })
    }

    /** Room refuses the main thread, as the screens' IO dispatch avoids it. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no $what")
    }

    private companion object {
        const val DEVICE = "device-1"
    }
}
