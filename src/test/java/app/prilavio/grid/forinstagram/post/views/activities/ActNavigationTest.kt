/*
 * Exercises the main navigation activity: the media-location permission request at start and the
 * dialog shown after a denial, tab switching with back replaying the tab history, the exit
 * confirmation, and the start counter that drives the review prompt. open builds the activity
 * through setup(). shown idles the main looper before reading the container, so pending fragment
 * transactions are already committed.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.dialog.ConfirmDialog
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.views.fragments.FragDraft
import app.prilavio.grid.forinstagram.post.views.fragments.FragFavourite
import app.prilavio.grid.forinstagram.post.views.fragments.FragHome
import com.google.android.material.bottomnavigation.BottomNavigationView
import helpers.ConsentHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class ActNavigationTest : AppTest() {

    private fun open(): ActNavigation = Robolectric.buildActivity(ActNavigation::class.java).setup().get()

    private fun shown(activity: ActNavigation): Fragment? {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container)
    }

    @Test
    fun permissionGateAsksThenOffersSettings() {
        val activity = open()
        // The request code 3 recorded here is the one handed back in onRequestPermissionsResult
        // below.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(3, request.requestCode)
        assertEquals(listOf(Manifest.permission.ACCESS_MEDIA_LOCATION), request.requestedPermissions.toList())
        // No tab fragment is shown until the permission is granted.
        assertNull(shown(activity))

        // A denial shows an alert dialog instead of the home tab.
        activity.onRequestPermissionsResult(3, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // the user allows it in the settings, then comes back through the dialog
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(shown(activity) is FragHome)
    }

    @Test
    fun tabsThenBackThroughHistoryThenExit() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        val activity = open()
        assertTrue(shown(activity) is FragHome)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        navigation.selectedItemId = R.id.action_draft
        assertTrue(shown(activity) is FragDraft)
        navigation.selectedItemId = R.id.action_favourite
        assertTrue(shown(activity) is FragFavourite)

        // Back replays the tab history in reverse, favourite to draft to home, and moves the
        // selected bottom item with it.
        activity.onBackPressed()
        assertTrue(shown(activity) is FragDraft)
        assertEquals(R.id.action_draft, navigation.selectedItemId)
        activity.onBackPressed()
        assertTrue(shown(activity) is FragHome)
        assertEquals(R.id.action_home, navigation.selectedItemId)
        // At home with no history left, back shows the ConfirmDialog instead of finishing; its yes
        // button finishes the activity.
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(exit.isShowing)
        exit.binding.btnYes.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reviewPromptEveryFifthStart() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        val prefs = ConsentHelper.getInstance(app)
        // Each start raises the stored count by one: 2 becomes 3.
        prefs.setCount(2)
        val second = open()
        // The review answer arrives asynchronously; waitFor polls until reviewInfo is set.
        waitFor("the review answer") { second.reviewInfo }
        assertEquals(3, prefs.getCount())

        // At 5 the start grants the reward credit and resets the count to 0.
        prefs.setCount(5)
        val fifth = open()
        assertTrue(fifth.hasRewardCredit)
        assertNotNull(waitFor("the review answer") { fifth.reviewInfo })
        assertEquals(0, prefs.getCount())
    }
}
