/*
 * Drives the settings screen under Robolectric by clicking its rows and checking the intent or
 * dialog that each click produces. Every test gets a fresh ActSettings from open(), which runs the
 * lifecycle to resumed and then advances the main looper by half a second. The @Before hook first
 * stores a device id in ConsentHelper. The developer-options test compares that id against a list
 * held in remote config.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import app.prilavio.grid.forinstagram.post.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import helpers.ConsentHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

/** The settings rows, the rating dialog, the update check and the developer options. */
@RunWith(RobolectricTestRunner::class)
class ActSettingsTest : AppTest() {

    /**
     * Runs before every test. "device-tester" is one of the two ids in the remote-config default
     * used below, so the developer options show unless a test stores another id.
     */
    @Before
    fun device() {
        ConsentHelper.getInstance(app).setDeviceId("device-tester")
    }

    @Test
    fun rowsOpenWhatTheyName() {
        val settings = open()
        assertEquals("English", settings.binding.languageText.text.toString())

        settings.binding.feedbackRow.performClick()
        // nextStartedActivity removes and returns the oldest started intent that has not been read
        // yet. Each click's intent is therefore read in turn, and no assertion sees an intent from
        // an earlier click.
        val instagram = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, instagram.action)
        assertEquals("com.instagram.android", instagram.`package`)

        settings.binding.rateRow.performClick()
        assertEquals("https", shadowOf(settings).nextStartedActivity.data?.scheme)

        settings.binding.shareRow.performClick()
        assertEquals(ActFeedBack::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)

        settings.binding.privacyRow.performClick()
        // The privacy row starts a chooser, and the actual share intent travels inside it as
        // EXTRA_INTENT.
        val share = shadowOf(settings).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with a details query for the app's own package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
    }

    @Test
    fun lowRatingAsksForFeedbackByMail() {
        val settings = open()
        settings.binding.languageRow.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The positive button is hidden, so the dialog can only be answered through the stars.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).visibility)

        val stars = findRatingBar(dialog.window!!.decorView)
        // Calls the listener directly with fromUser true, as a real touch would. A rating of 2
        // must close the dialog and start a mail chooser.
        stars.onRatingBarChangeListener.onRatingChanged(stars, 2f, true)
        assertFalse(dialog.isShowing)
        val mail = shadowOf(settings).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The single recipient must match the string resource that the screen reads by this
        // numeric id.
        assertEquals(settings.getString(2131886177), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun updateCheckReportsTheAppIsUpToDate() {
        val settings = open()
        settings.binding.adsRow.performClick()
        // Runs the main-looper work queued by the click so that the result dialog of the update
        // check appears.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(settings.getString(R.string.updater_uptodate), dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun developerOptionsOnlyForListedDevicesAndStoredForTheApiClient() {
        // Sets the remote-config defaults before the screen opens. The value is a comma-separated
        // id list that contains the stored device id.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("test_device_ids" to "device-a,device-tester"))
        val settings = open()
        assertEquals(View.VISIBLE, settings.binding.testDeviceContainer.visibility)

        settings.binding.consentSwitch.performClick()
        // Spinner position 2 must be stored as the premium filter "NonActive".
        settings.binding.statusSpinner.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = ConsentHelper.getInstance(app)
        assertTrue(prefs.isDevMode())
        assertEquals("NonActive", prefs.getPremiumFilter())

        // With an id that is not in the list, a newly opened screen hides the developer container.
        ConsentHelper.getInstance(app).setDeviceId("device-other")
        assertEquals(View.GONE, open().binding.testDeviceContainer.visibility)
    }

    /**
     * setup() drives the activity to resumed. The 500 ms idle then runs any work the screen posted
     * with a delay before the test reads its views.
     */
    private fun open(): ActSettings {
        val settings = Robolectric.buildActivity(ActSettings::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return settings
    }

    /**
     * Searches depth-first. A RatingBar is returned as it is; anything else is cast to ViewGroup.
     * A leaf that is not a RatingBar throws ClassCastException, and runCatching turns that into
     * null so firstNotNullOf skips it. If no child yields a bar, firstNotNullOf throws
     * NoSuchElementException.
     */
    private fun findRatingBar(view: View): RatingBar =
        view as? RatingBar ?: (view as android.view.ViewGroup).let { group ->
            (0 until group.childCount).firstNotNullOf { runCatching { findRatingBar(group.getChildAt(it)) }.getOrNull() }
        }
}
