/*
 * Robolectric tests of the per-grid-type template lists on the home tab, run against the test
 * backend and Room. openList builds ActNavigation, turns the pager to the type's page and waits
 * for a resumed FragTemplateList of that type with rows. row scrolls a position into view and
 * waits for its template holder. The tests cover paging, offline reads from Room, row contents and
 * ad slots, premium users, and the screens that taps open. They also cover favourite toggles, a
 * refresh after an unlock reported through EventBus, and each row's impression being logged only
 * once.
 */
package app.prilavio.grid.forinstagram.post.views.fragments

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.eventBus.UpdateTemplateList
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.PuzzleRoomDatabase
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.views.activities.ActNavigation
import app.prilavio.grid.forinstagram.post.views.activities.ActPreview
import app.prilavio.grid.forinstagram.post.views.activities.ActPurchase
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplatePreview
import app.template.adapter.TemplateAdapter
import helpers.ConsentHelper
import helpers.TemplateCache
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.AppTest
import java.util.concurrent.TimeUnit

/** The home tab's template lists (issue 7, jobs 2 and 3) inside the real ActNavigation. */
@RunWith(RobolectricTestRunner::class)
class FragTemplateListTest : AppTest() {
    /**
     * Set by openList. A second call replaces it with a new activity.
     */
    private lateinit var activity: ActNavigation

    /** The home tab's page of this grid type, once it shows rows. */
    private fun openList(type: String): FragTemplateList {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        activity = Robolectric.buildActivity(ActNavigation::class.java).setup().get()
        waitFor("the home tab") { activity.findViewById<ViewPager2>(R.id.title) }
            .setCurrentItem(listOf("3x4", "3x3", "3x2", "3x1").indexOf(type), false)
        return waitFor("the $type list") {
            activity.supportFragmentManager.fragments.filterIsInstance<FragTemplateList>()
                .firstOrNull { it.isResumed && it.templateType == type && (it.adapter?.itemCount ?: 0) > 0 }
        }
    }

    /**
     * Keeps the empty ids, which mark ad slots.
     */
    private fun ids(list: FragTemplateList) = list.adapter!!.templates.map { it._id }

    /** The row at this position, scrolled into view. */
    private fun row(list: FragTemplateList, position: Int): TemplateAdapter.TemplateViewHolder {
        list.binding.rvTemplates.scrollToPosition(position)
        return waitFor("row $position") { list.binding.rvTemplates.findViewHolderForAdapterPosition(position) as? TemplateAdapter.TemplateViewHolder }
    }

    @Test
    fun listShowsTheServersTemplatesOfItsTypeAndLoadsPage2OnScroll() {
        val list = openList("3x4")

        // page 1 (20 per page) of the active 3x4 templates, a free user's ad slots at 8 and 16, all stored in Room
        val active = listOf("t34a") + ('c'..'w').map { "t34$it" }
        val page1 = ids(list)
        assertEquals(active.take(20), page1.filter { it.isNotEmpty() })
        // With slots at 8 and 16, page 1 has 22 entries: 20 templates plus 2 empty ids.
        assertEquals(listOf(8, 16), page1.indices.filter { page1[it].isEmpty() })
        // t34k is on page 1 and is read back from Room with its type.
        assertEquals("3x4", io { PuzzleRoomDatabase.getDatabase(app).templateDao().getTemplateById("t34k") }.single().type)

        // the paging listener is attached 3 s after the list; scrolling to the end asks for page 2
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        // Scrolling to the last entry of page 1 asks for page 2, and the wait ends once all 22 ids
        // are listed.
        list.binding.rvTemplates.scrollToPosition(page1.size - 1)
        assertEquals(active, waitFor("page 2") { ids(list).filter { it.isNotEmpty() }.takeIf { it.size == active.size } })
    }

    @Test
    fun offlineTheListComesFromRoom() {
        openList("3x3")
        // offline, a new home screen reads the stored templates of the type
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Empty capabilities make the network look unusable, and with the backend stopped no
        // request can be answered, so the second openList can only read Room.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        backend.stop()

        // After the first, online load, Room holds t33a as the only 3x3 template.
        assertEquals(listOf("t33a"), ids(openList("3x3")))
    }

    @Test
    fun rowsShowRatioPreviewBadgeFavouriteAndAdSlots() {
        val list = openList("3x4")
        // Row 0 (t34a) shows the premium badge and the multi-image marker.
        val premium = row(list, 0).binding
        assertEquals(View.VISIBLE, premium.rlPremium.visibility)
        assertEquals(View.VISIBLE, premium.rlMultiImage.visibility)
        // The card's ConstraintLayout ratio follows the 3x4 type as 3:4.
        assertEquals("3:4", (premium.cardTemplate.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        // The template is not a favourite yet, so the button's drawable comes from ic_unfav.
        assertEquals(R.drawable.ic_unfav, shadowOf(premium.btnFavourite.drawable).createdFromResId)
        // The preview image loads asynchronously and is awaited until it is a BitmapDrawable.
        waitFor("the preview image") { premium.ivPreview.drawable as? BitmapDrawable }
        val free = row(list, 1).binding
        assertEquals(View.GONE, free.rlPremium.visibility)
        // the free user's slot at 8 is a native ad row
        list.binding.rvTemplates.scrollToPosition(8)
        assertTrue(waitFor("the ad row") { list.binding.rvTemplates.findViewHolderForAdapterPosition(8) } is TemplateAdapter.NativeAdViewHolder)
    }

    @Test
    fun premiumUsersGetNoAdSlots() {
        // Premium is set before the list opens, and no empty-id slot appears.
        ConsentHelper.getInstance(app).setPremium(true, app)
        assertFalse(ids(openList("3x4")).contains(""))
    }

    @Test
    fun tapOpensTheTemplatePreviewWithTheTemplateHandedOver() {
        val list = openList("3x4")
        // Row 1 is t34c. The card hands it to the template screen through TemplateCache.tCache
        // rather than the intent.
        row(list, 1).binding.cardTemplate.performClick()

        assertEquals(ActTemplatePreview::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("t34c", (TemplateCache.tCache["template"] as Template)._id)
    }

    @Test
    fun previewButtonOpensTheGridPreviewAndTheBadgeThePurchaseScreen() {
        val list = openList("3x4")
        row(list, 1).binding.btnOptionOne.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ActPreview::class.java.name, preview.component!!.className)
        assertEquals("t34c", (preview.getSerializableExtra("template") as Template)._id)

        // Row 0's premium badge opens the purchase screen.
        row(list, 0).binding.rlPremium.performClick()
        assertEquals(ActPurchase::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFavouriteToggledFromARowIsStored() {
        val list = openList("3x4")
        val dao = PuzzleRoomDatabase.getDatabase(app).templateDao()
        row(list, 1).binding.btnFavourite.performClick()

        // the server's answer is stored in Room, and the row shows the new state
        waitFor("the stored favourite") {
            // Both the template's flag in Room and an entry in the favourites DAO must be present
            // before the wait ends.
            io { dao.getTemplateById("t34c").single().isFavourite && PuzzleRoomDatabase.getDatabase(app).favouritesDao().exists("t34c") }.takeIf { it }
        }
        // The clock runs a second before the row's icon is checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(R.drawable.ic_fav, shadowOf(row(list, 1).binding.btnFavourite.drawable).createdFromResId)

        // a second tap takes it back
        row(list, 1).binding.btnFavourite.performClick()
        // The second tap clears the template's favourite flag in Room.
        waitFor("the removed favourite") { io { dao.getTemplateById("t34c") }.single().isFavourite.takeIf { !it } }
    }

    @Test
    fun anUnlockElsewhereRefreshesTheRow() {
        val list = openList("3x4")
        // t34c, at row 1, starts locked.
        assertFalse(list.adapter!!.templates[1].isUnblocked)
        // what the preview screen does after a rewarded unlock
        io { list.templatesViewModel!!.unblockTemplate("t34c", ConsentHelper.getInstance(app).getDeviceId()) }
        // The event names t34c. The list updates the row asynchronously, so the flag is polled
        // below.
        EventBus.getDefault().post(UpdateTemplateList("t34c", true, false))

        waitFor("the refreshed row") { list.adapter!!.templates[1].isUnblocked.takeIf { it } }
    }

    @Test
    fun eachRowsImpressionIsTrackedOnce() {
        val list = openList("3x4")
        // Scrolling back and forth binds rows 0 and 1 a second time, which must not log them
        // again.
        for (position in listOf(0, 1, 2, 1, 0)) row(list, position)
        shadowOf(Looper.getMainLooper()).idle()

        // Each impression log message carries the template id after "Name: ", up to the next
        // space.
        val tracked = ShadowLog.getLogsForTag("FragmentTemplate").map { it.msg.substringAfter("Name: ").substringBefore(" ") }
        // First impressions come in scroll order: t34a, t34c, then t34d. The next assertion checks
        // that no logged id repeats.
        assertEquals(listOf("t34a", "t34c", "t34d"), tracked.filter { it in listOf("t34a", "t34c", "t34d") })
        assertEquals(tracked.distinct(), tracked)
    }
}
