/*
 * Exercises ActTemplatePreview from its two entry points. fromMap places a template fetched from
 * the stub backend in TemplateCache under "template", while byId passes only a "templateId" extra.
 * shown() waits until the screen has its template and then lets 1.1 s of looper time pass for its
 * delayed fill-in. Each test then presses edit and checks how the screen handles free, premium,
 * subscribed and rewarded templates, including what is recorded in Room and on the server.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.RewardedAdManager
import app.network.ApiServiceFactory
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.PuzzleRoomDatabase
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository.TemplatesRepository
import com.android.billingclient.api.PayingStore
import helpers.ConsentHelper
import helpers.TemplateCache
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import testing.AppTest

/** The preview screen: shown from the hand-off map or a template id, then each way into the editor. */
@RunWith(RobolectricTestRunner::class)
class ActTemplatePreviewTest : AppTest() {

    /**
     * The same DEVICE id is used for server queries, so the purchase and unblock state read back
     * belongs to this device.
     */
    @Before
    fun device() {
        ConsentHelper.getInstance(app).setDeviceId(DEVICE)
    }

    @Test
    fun freeTemplateOpensTheEditorWithItsFontsOnDisk() {
        val preview = fromMap("t31a")
        // "t31a" is a 3x1 template, so it gets this title and a 3:1 card ratio. Being free, it
        // shows no lock.
        assertEquals("3x1 (3 Posts)", preview.supportActionBar?.title)
        assertEquals("3:1", (preview.binding.cardPreview.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        assertEquals(View.GONE, preview.binding.lockIcon.visibility)

        preview.binding.btnEdit.performClick()
        val editor = started(preview)
        assertEquals(ActTemplateEditor::class.java.name, editor.component?.className)
        val template = editor.getSerializableExtra("template") as Template
        assertEquals("t31a", template._id)
        val font = template.texts.single().font!!.getFile(app)
        // The downloaded font must have the same byte length as the backend's source font file.
        assertEquals(File("stubs/backend/data/fonts/DejaVuSansMono.ttf").length(), font.length())
    }

    @Test
    fun aFontThatFailsToDownloadLeavesTheScreenUsable() {
        val preview = fromMap("t31a")
        // the font host has no such file
        System.setProperty(ApiServiceFactory.BASE_URL_SETTING, backend.url() + "gone/")

        preview.binding.btnEdit.performClick()
        // The progress dialog must close, and no activity may start.
        waitFor("the dialog to go") { preview.progressDialog!!.isShowing.takeIf { !it } }
        assertNull(shadowOf(preview).nextStartedActivity)
    }

    @Test
    fun premiumTemplateStaysLockedWhileTheStoreAnswersUnpaid() {
        val preview = fromMap("t31b")
        assertEquals(View.VISIBLE, preview.binding.lockIcon.visibility)
        assertEquals(View.VISIBLE, preview.binding.btnPurchase.visibility)

        preview.binding.btnEdit.performClick()
        // Two seconds of looper time let the billing query run. The matched SKU is "tpl_" followed
        // by the template id.
        settle(2000)
        assertEquals("tpl_t31b", preview.purchaseInApp.matchedSku?.sku)
        assertNull(shadowOf(preview).nextStartedActivity)
        assertFalse(preview.template!!.isBought)

        // the other way in is the purchase screen
        preview.binding.btnPurchase.performClick()
        assertEquals(ActPurchase::class.java.name, shadowOf(preview).nextStartedActivity.component?.className)
    }

    @Test
    @Config(shadows = [PayingStore::class])
    fun premiumTemplateBoughtInTheStoreIsRecordedAndOpensTheEditor() {
        val preview = fromMap("t31b")

        preview.binding.btnEdit.performClick()
        assertEquals(ActTemplateEditor::class.java.name, started(preview).component?.className)
        assertTrue(preview.template!!.isBought)
        assertEquals(View.GONE, preview.binding.lockIcon.visibility)
        val db = GlobalContext.get().get<PuzzleRoomDatabase>()
        // Room is written asynchronously, so the test polls until the purchase row exists.
        waitFor("the purchase in Room") { io { db.purchasedDao().exists("t31b") }.takeIf { it } }
        val server = io { GlobalContext.get().get<TemplatesRepository>().getSingleTemplateFromServerNew("t31b", DEVICE) }
        assertTrue(server.single().isBought)
    }

    @Test
    fun subscriberEditsAPremiumTemplateDirectly() {
        // A stored subscription lets premium template "t34a" open without the lock blocking it.
        ConsentHelper.getInstance(app).setPremium(true, app)
        val preview = fromMap("t34a")

        preview.binding.btnEdit.performClick()
        assertEquals(ActTemplateEditor::class.java.name, started(preview).component?.className)
    }

    @Test
    fun rewardedTemplateIsUnblockedAfterTheAdAndOpensTheEditor() {
        // the start screen loads a rewarded ad
        val splash = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // RewardedAdManager is initialised with a plain Activity. The editor intent is later
        // started from that activity, not from the preview.
        RewardedAdManager.init(splash)
        val preview = byId("t32b")
        assertEquals(View.VISIBLE, preview.binding.lockIcon.visibility)

        preview.binding.btnEdit.performClick()
        val editor = started(splash)
        assertEquals("t32b", (editor.getSerializableExtra("template") as Template)._id)
        assertTrue(preview.template!!.isUnblocked)
        val db = GlobalContext.get().get<PuzzleRoomDatabase>()
        waitFor("the unblock in Room") { io { db.unblockedDao().exists("t32b") }.takeIf { it } }
        val server = io { GlobalContext.get().get<TemplatesRepository>().getSingleTemplateFromServerNew("t32b", DEVICE) }
        assertTrue(server.single().isUnblocked)
    }

    @Test
    fun unknownTemplateIdGoesBackToTheStart() {
        // The backend does not know "gone", so the screen must start ActSplash and finish.
        val preview = Robolectric.buildActivity(ActTemplatePreview::class.java,
            Intent(app, ActTemplatePreview::class.java).putExtra("templateId", "gone")).setup().get()

        val next = waitFor("the start screen") { shadowOf(preview).nextStartedActivity }
        assertEquals(ActSplash::class.java.name, next.component?.className)
        assertTrue(preview.isFinishing)
    }

    private fun fromMap(id: String): ActTemplatePreview {
        val template = io { GlobalContext.get().get<TemplatesRepository>().getSingleTemplateFromServerNew(id, DEVICE) }
        // The activity is only built here. It is created in shown(), after the map entry is set,
        // so it reads the template then.
        val controller = Robolectric.buildActivity(ActTemplatePreview::class.java)
        TemplateCache.getInstance()!!.map["template"] = template.single()
        return shown(controller)
    }

    private fun byId(id: String) = shown(Robolectric.buildActivity(ActTemplatePreview::class.java,
        Intent(app, ActTemplatePreview::class.java).putExtra("templateId", id)))

    /** The screen once its delayed fill-in has run. */
    private fun shown(controller: ActivityController<ActTemplatePreview>): ActTemplatePreview {
        val preview = controller.setup().get()
        waitFor("the template") { preview.template }
        settle(1100)
        return preview
    }

    /** The next activity started once the fonts are in and the 1 s delay is over. */
    private fun started(activity: android.app.Activity): Intent {
        // Polls up to 200 times. Each round gives 50 ms of looper time and 20 ms of real sleep,
        // for about 4 s of wall time and 10 s of looper time, before the test fails.
        repeat(200) {
            settle(50)
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing started")
    }

    /** Lets [ms] of the main looper's clock pass. */
    private fun settle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private companion object {
        // The device id stored before each test and used in every server query.
        const val DEVICE = "device-preview"
    }
}
