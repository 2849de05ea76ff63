/*
 * Runs the template search screen in suggestion mode against the backend set up by AppTest: the
 * first tag suggestions, narrowing them by typed text, picking a tag to load its templates or the
 * empty view, deleting a suggestion, and back handling. shown polls with waitFor until the
 * suggestion list has exactly the expected number of rows and is visible, so it also waits for
 * asynchronous loading. pick and text build on it to find rows by their label.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.utils.search.SearchMode
import app.template.adapter.TemplateAdapter
import helpers.TemplateCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import java.util.concurrent.TimeUnit

/** Search by tag (issue 7, job 4) on the real screen and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ActSearchTemplatesTest : AppTest() {
    private lateinit var activity: ActSearchTemplates
    /**
     * The getter looks the view up again on each use, so it always reads the current activity.
     */
    private val suggestions get() = activity.findViewById<RecyclerView>(R.id.search_suggestions)

    private fun open() {
        // newInstance builds the launch intent with the search mode that shows the suggestions.
        activity = Robolectric.buildActivity(ActSearchTemplates::class.java,
            ActSearchTemplates.newInstance(app, SearchMode.REGULAR_SUGGESTIONS)).setup().get()
    }

    /** The suggestion rows shown, once there are as many as expected. */
    private fun shown(count: Int): List<View> = waitFor("$count suggestions") {
        (0 until suggestions.childCount).map { suggestions.getChildAt(it) }.takeIf { it.size == count && suggestions.isShown }
    }

    private fun text(row: View) = row.findViewById<TextView>(R.id.suggestion_text).text.toString()

    /**
     * pick waits for all four suggestions, so it only works before one has been deleted.
     */
    private fun pick(tag: String) = shown(4).first { text(it) == tag }.performClick()

    @Test
    fun aTagSearchListsThatTagsTemplates() {
        open()
        // The suggestions keep this order: Travel, Food, Quotes, Winter.
        assertEquals(listOf("Travel", "Food", "Quotes", "Winter"), shown(4).map(::text))

        pick("Food")
        // the pick does not wait for the search
        assertEquals(0, activity.adapter!!.itemCount)

        // Results arrive asynchronously; the Food tag yields t31b then t33a in that order.
        assertEquals(listOf("t31b", "t33a"), waitFor("the results") { activity.adapter!!.templates.map { it._id }.takeIf { it.isNotEmpty() } })
        // Advancing the looper a second lets the results finish showing: two rows, full alpha,
        // progress hidden.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(2, activity.getBinding().recyclerView.childCount)
        assertEquals(1f, activity.getBinding().recyclerView.alpha)
        assertEquals(View.GONE, activity.getBinding().progressBar.visibility)
        assertFalse(suggestions.isShown)

        // a result opens the template preview with the template handed over
        (activity.getBinding().recyclerView.findViewHolderForAdapterPosition(0) as TemplateAdapter.TemplateViewHolder).binding.cardTemplate.performClick()
        // Tapping a result opens the template preview.
        assertEquals(ActTemplatePreview::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The template goes through TemplateCache under the key "template", not through the
        // intent.
        assertEquals("t31b", (TemplateCache.getInstance()["template"] as Template)._id)
    }

    @Test
    fun typingNarrowsTheSuggestions() {
        open()
        shown(4)
        // "oo" occurs only in Food among the four tags, so one row is left.
        activity.findViewById<EditText>(R.id.search_input).setText("oo")
        assertEquals(listOf("Food"), shown(1).map(::text))
    }

    @Test
    fun aTagWithoutTemplatesShowsTheEmptyView() {
        open()
        pick("Winter")
        // the result shows a second after the search
        waitFor("the empty view") {
            // The result is posted with a delay, so the looper is advanced inside the poll;
            // without that the empty view would never show.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            activity.getBinding().emptyList.takeIf { it.visibility == View.VISIBLE }
        }
        assertEquals(View.GONE, activity.getBinding().progressBar.visibility)
        assertEquals(0, activity.adapter!!.itemCount)
    }

    @Test
    fun aDeletedSuggestionLeavesTheList() {
        open()
        // Each row has its own delete button next to its label.
        shown(4).first { text(it) == "Travel" }.findViewById<View>(R.id.suggestion_delete).performClick()

        assertEquals(listOf("Food", "Quotes", "Winter"), shown(3).map(::text))
        // The deletion reaches the data provider's list, not only the rows on screen.
        assertEquals(listOf("Food", "Quotes", "Winter"), activity.dataProvider.initialSearchQueries.map { it.name })
    }

    @Test
    fun backCollapsesTheSearchBeforeLeaving() {
        open()
        shown(4)
        // The search field has focus from the start.
        assertTrue(activity.getBinding().searchView.isEditTextFocused)

        // The first back collapses the suggestions and keeps the activity; only the second back
        // finishes it.
        activity.onBackPressed()
        assertFalse(suggestions.isShown)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
