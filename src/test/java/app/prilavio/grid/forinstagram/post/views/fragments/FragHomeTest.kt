/*
 * Opens the real ActNavigation and checks the home tab. It expects four grid-type tabs with 3x3
 * selected and a single FragTemplateList attached. It also expects toolbar menu items that start
 * the search screen and the settings screen.
 */
package app.prilavio.grid.forinstagram.post.views.fragments

import android.Manifest
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.utils.search.SearchMode
import app.prilavio.grid.forinstagram.post.views.activities.ActNavigation
import app.prilavio.grid.forinstagram.post.views.activities.ActSearchTemplates
import app.prilavio.grid.forinstagram.post.views.activities.ActSettings
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The home tab (issue 7, job 1) inside the real ActNavigation. */
@RunWith(RobolectricTestRunner::class)
class FragHomeTest : AppTest() {
    @Test
    fun tabsOfTheFourGridTypesAndAMenuToSearchAndSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        val activity = Robolectric.buildActivity(ActNavigation::class.java).setup().get()
        // The tab layout is awaited, since it may not be present right after setup.
        val tabs = waitFor("the home tab") { activity.findViewById<TabLayout>(R.id.tabs) }

        assertEquals(listOf("3x4", "3x3", "3x2", "3x1"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Pager index 1 matches the 3x3 tab in the tab order asserted above.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.title).currentItem)
        // single() fails if more than one FragTemplateList is attached at this point.
        val types = activity.supportFragmentManager.fragments.filterIsInstance<FragTemplateList>().map { it.templateType }
        assertEquals("3x3", types.single())

        // The toolbar menu fills in after the layout, so the wait lasts until it has items.
        val menu = waitFor("the menu") { activity.findViewById<Toolbar>(R.id.button).menu.takeIf { it.size() > 0 } }
        menu.performIdentifierAction(R.id.action_search, 0)
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(ActSearchTemplates::class.java.name, search.component!!.className)
        // Search is started in REGULAR_SUGGESTIONS mode, passed in the demo extra.
        assertEquals(SearchMode.REGULAR_SUGGESTIONS, search.getSerializableExtra("demo"))
        menu.performIdentifierAction(R.id.action_settings, 0)
        assertEquals(ActSettings::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
