/*
 * Robolectric tests of the drafts tab inside ActNavigation. They run against the test backend and
 * the app's Room database, reached through view models taken from Koin. Each test builds the
 * screen through draftsTab, which first sets the device id. That makes the favourite posted to the
 * server and the listed drafts belong to the same device. The first test saves one draft directly
 * and a second one through the editor's back-press dialog, then checks the list, its flags and
 * where each tap goes. The second test checks that the empty state's button returns to home.
 */
package app.prilavio.grid.forinstagram.post.views.fragments

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmDialog
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DTemplate
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DTemplateDao
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplateManageViewModel
import app.prilavio.grid.forinstagram.post.views.activities.ActNavigation
import app.prilavio.grid.forinstagram.post.views.activities.ActPreview
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplatePreview
import app.prilavio.grid.forinstagram.post.views.activities.openEditor
import app.prilavio.grid.forinstagram.post.views.activities.settle
import app.prilavio.grid.forinstagram.post.views.activities.typeText
import app.template.adapter.TemplateAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import helpers.ConsentHelper
import helpers.TemplateCache
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import viewmodel.DraftViewModel

@RunWith(RobolectricTestRunner::class)
class FragDraftTest : AppTest() {
    /**
     * Used both in the favourite request body and in ConsentHelper, so the server favourite synced
     * into Room belongs to the device the drafts tab runs as.
     */
    private val device = "device-d"
    /**
     * Set by draftsTab. Tests read it afterwards for started intents and the fragment manager, so
     * draftsTab must run before any such read.
     */
    private lateinit var activity: ActNavigation

    /**
     * Starts ActNavigation with the device id set and the media-location permission granted, then
     * selects the drafts item. Idling the main looper runs the fragment transaction before the
     * container is read; requireView throws if FragDraft has no view yet.
     */
    private fun draftsTab(): View {
        ConsentHelper.getInstance(app).setDeviceId(device)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        activity = Robolectric.buildActivity(ActNavigation::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_draft
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.findFragmentById(R.id.container) as FragDraft).requireView()
    }

    @Test
    fun draftsListedWithFlagsAndOpenInPreview() {
        // a favourite on the server, synced to Room as the splash does
        val c = URL(backend.url() + "favourite-template").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"deviceId":"$device","template_id":"t33a"}""".toByteArray()) }
        // The backend must have accepted the favourite before the sync below can find it.
        assertEquals(200, c.responseCode)
        val manage = GlobalContext.get().get<TemplateManageViewModel>()
        // getAllTemplateIds pulls this device's server favourites into Room. The next line polls
        // until t33a reads as favourite, because takeIf turns a false result into null, which
        // waitFor treats as not ready yet.
        io { manage.getAllTemplateIds(device) }
        waitFor("the synced favourite") { io { manage.isTemplateFavourite("t33a") }.takeIf { it } }
        // drafts as the editor saves them
        val drafts = GlobalContext.get().get<DraftViewModel>()
        // This draft is saved straight through DraftViewModel with type 3x3 and no texts from the
        // editor.
        io { drafts.save(DTemplate("t33a", "3x3")) }
        // a 3x2 template with a text added with "Add text", kept as a draft from the editor
        val editor = openEditor("t32a")
        // The add-text container opens the text input; settle lets it appear before typeText looks
        // it up in fragment_container.
        editor.binding.rlAddTextContainer.performClick()
        settle()
        editor.typeText("Draft note")
        // Back press asks whether to keep the work, and the latest dialog's yes button makes the
        // editor save it as a draft.
        editor.onBackPressed()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.btnYes.performClick()
        // The draft is written off the main thread, so the DAO is polled until a row for t32a
        // exists.
        val draft = waitFor("the draft") { io { GlobalContext.get().get<DTemplateDao>().getTemplateById("t32a") }.firstOrNull() }
        // The template's own text comes first, followed by the one added in the editor.
        assertEquals(listOf("Dream big", "Draft note"), draft.texts.map { it.text })

        val view = draftsTab()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as TemplateAdapter
        // Entries with an empty _id are not templates and are dropped. The wait ends once exactly
        // the two drafts are listed.
        val listed = waitFor("the drafts") { adapter.templates.filter { it._id.isNotEmpty() }.takeIf { it.size == 2 } }
        assertEquals(setOf("t33a", "t32a"), listed.map { it._id }.toSet())
        // isFavourite reflects the synced server favourite: true for t33a and false for the draft
        // that was never favourited.
        assertTrue(listed.single { it._id == "t33a" }.isFavourite)
        assertFalse(listed.single { it._id == "t32a" }.isFavourite)
        assertEquals("3x2", listed.single { it._id == "t32a" }.type)
        // panel is the empty state, hidden while drafts exist.
        assertEquals(View.GONE, view.findViewById<View>(R.id.panel).visibility)

        // A RecyclerView creates no row views until measured and laid out. This fixed 1080x1920
        // pass binds the holder for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The card starts the template screen and hands the template over through TemplateCache
        // rather than the intent.
        row.findViewById<View>(R.id.cardTemplate).performClick()
        assertEquals(ActTemplatePreview::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(adapter.templates[0], TemplateCache.instance.cache["template"])
        // The preview button sends the template as a serializable intent extra instead.
        row.findViewById<View>(R.id.btnOptionOne).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ActPreview::class.java.name, preview.component!!.className)
        assertEquals(adapter.templates[0]._id, (preview.getSerializableExtra("template") as Template)._id)
    }

    @Test
    fun emptyStateGoesHome() {
        val view = draftsTab()
        // With no drafts saved for this device, the wait ends once the panel is visible.
        assertEquals(View.VISIBLE, waitFor("the empty state") { view.findViewById<View>(R.id.panel).takeIf { it.visibility == View.VISIBLE } }.visibility)
        // The empty state's button swaps the container to FragHome after the looper runs the
        // transaction.
        view.findViewById<View>(R.id.button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is FragHome)
        // the drafts list that left stops observing
        assertFalse(GlobalContext.get().get<DraftViewModel>().templates.hasObservers())
    }
}
