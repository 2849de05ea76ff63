/*
 * Runs the template, favourite, unblock, purchase and font jobs against the Room database and
 * repositories that Koin built at application start, with a local HTTP backend serving fixed data.
 * Each test fetches the database and repository from Koin, drives a view model or repository, then
 * waits until LiveData or Room shows the result. io runs DAO and suspend calls and returns their
 * value. waitFor keeps asking a lookup, which returns null until the expected state is there.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository

import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.FontStatus
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.PuzzleRoomDatabase
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.Purchased
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplateManageViewModel
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel

import downloader.FontSelectionViewModel

import java.io.File

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

import testing.AppTest

/** The data jobs through the repositories the application wires (Koin), Room and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest : AppTest() {
    private lateinit var db: PuzzleRoomDatabase
    private lateinit var repository: TemplatesRepository

    /**
     * Gives whatever instance Koin's definitions produce for T, so the tests exercise the
     * application's own wiring.
     */
    private inline fun <reified T : Any> wired(): T = GlobalContext.get().get()

    @Before
    fun wire() {
        db = wired()
        repository = wired()
    }

    /**
     * JUnit runs this after every test, including one that failed.
     */
    @After
    fun closeDatabase() {
        db.close()
    }

    @Test
    fun pageOfOneTypeLandsInRoom() {
        val model = wired<TemplatesViewModel>()
        model.getTemplate(isFilterEnabled = false, pageNumber = 1, pageSize = 10, searchTerm = "", type = "3x2",
            query = "", filters = listOf(), favourite = "", unblocked = "", userId = DEVICE)

        // The LiveData may first hold an empty list, so only a non-empty list ends the wait.
        val listed = waitFor("the page") { model.templatesLiveData.value?.takeIf { it.isNotEmpty() } }
        // The backend's 3x2 page holds two templates in this order.
        assertEquals(listOf("t32a", "t32b"), listed.map { it._id })
        // The page is also written to Room; single() fails if the id is stored twice or not at
        // all.
        val stored = io { db.templateDao().getTemplateById("t32b") }.single()
        assertEquals("3x2", stored.type)
        assertTrue(stored.showRewardedAd)
        // The stored preview is a full address built on the backend's base url.
        assertEquals(backend.url() + "files/p32.png", stored.preview)
        // The template's nested text, font, image slot and tag come back with the stored row.
        assertEquals("Road trip", stored.texts.single().text)
        assertEquals("DejaVuSansMono.ttf", stored.texts.single().font.filePath)
        assertEquals(1, stored.imagepickers.size)
        assertEquals("Travel", stored.tags.single().tag)
    }

    /**
     * setFavouriteTemplateToServer toggles. The first call marks t31a on the server, on the
     * template row and in the favourites table, and the second call clears all three.
     */
    @Test
    fun favouriteToggledOnServerAndLocally() = io {
        // Loading the 3x1 page first puts t31a into Room, so there is a row to flag.
        repository.getAllTemplateNew(false, 1, 10, "", "3x1", "", emptyList(), "", "", DEVICE)

        repository.setFavouriteTemplateToServer("t31a", DEVICE)
        assertTrue(db.templateDao().getTemplateById("t31a").single().isFavourite)
        assertTrue(db.favouritesDao().exists("t31a"))
        // The server's favourites for DEVICE (page 1, 20 per page) follow the toggle.
        assertEquals(listOf("t31a"), repository.getAllFavTemplateNew(DEVICE, 1, 20).map { it._id })

        repository.setFavouriteTemplateToServer("t31a", DEVICE)
        assertFalse(db.templateDao().getTemplateById("t31a").single().isFavourite)
        assertFalse(db.favouritesDao().exists("t31a"))
        assertTrue(repository.getAllFavTemplateNew(DEVICE, 1, 20).isEmpty())
    }

    /**
     * After these calls the server holds favourite t32a, unblocked t32b and a purchase of t31b.
     */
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
        val manage = wired<TemplateManageViewModel>()

        // The server's id lists must replace the local tables, dropping t34a and adding t31b,
        // which the purchase payload names as tpl_t31b.
        io { manage.getAllTemplateIds(DEVICE) }

        // The refresh can finish after getAllTemplateIds returns, so all four checks are repeated
        // until they hold together.
        waitFor("the server's ids") {
            io { manage.isFavourite("t32a") && manage.isUnblocked("t32b") && manage.isBought("t31b") && !manage.isBought("t34a") }
                .takeIf { it }
        }
    }

    /**
     * With the server stopped, a new page request and a favourite toggle both fail, yet templates
     * stored earlier stay readable.
     */
    @Test
    fun serverDownKeepsTheCachedTemplates() {
        // Page 1 of 3x3 is loaded while the server is up, which caches t33a in Room.
        io { repository.getAllTemplateNew(false, 1, 10, "", "3x3", "", emptyList(), "", "", DEVICE) }
        backend.stop()
        val model = wired<TemplatesViewModel>()

        model.getTemplate(isFilterEnabled = false, pageNumber = 2, pageSize = 10, searchTerm = "", type = "3x3",
            query = "", filters = listOf(), favourite = "", unblocked = "", userId = DEVICE)
        io { repository.setFavouriteTemplateToServer("t33a", DEVICE) }

        // A failed page is posted as an empty list, not left null.
        assertTrue(waitFor("the failed page") { model.templatesLiveData.value }.isEmpty())
        // Observing keeps the LiveData active, so its Room query runs and fills value.
        val cached = model.getActiveTemplateByType("3x3").also { it.observeForever { } }
        assertEquals(listOf("t33a"), waitFor("the stored templates") { cached.value?.takeIf { it.isNotEmpty() } }.map { it._id })
        // The failed server call leaves the local favourites table unchanged.
        assertFalse(io { db.favouritesDao().exists("t33a") })
    }

    @Test
    fun fontListStoredAndFileDownloadedFromTheFontHost() {
        val fonts = wired<FontSelectionViewModel>()
        // An observer keeps the LiveData active, so value follows the font table.
        fonts.fonts.observeForever { }

        // Fetches the font list and stores it; the fonts LiveData then reports the one stored
        // font.
        fonts.repository.getAllFonts(false)
        val font = waitFor("the stored fonts") { fonts.fonts.value?.singleOrNull() }
        var result: String? = null
        // The callback gets a message string, and the success string is expected.
        fonts.download(font) { result = it }

        assertEquals(app.getString(R.string.successdownload), waitFor("the download") { result })
        // The saved file must match, byte for byte, the font file the local backend serves from
        // stubs/backend/data/fonts.
        val expected = File("stubs/backend/data/fonts/DejaVuSansMono.ttf").readBytes()
        assertTrue(expected.contentEquals(font.getFile(app).readBytes()))
        // The font row's status can turn DOWNLOADED after the callback, so it is polled until it
        // does.
        assertEquals(FontStatus.DOWNLOADED, waitFor("the stored state") { io { db.fontDao().findByName(font.name) }.singleOrNull()?.status?.takeIf { it == FontStatus.DOWNLOADED } })
    }

    private companion object {
        /**
         * The device id sent as userId on every call.
         */
        const val DEVICE = "device-1"
    }
}
