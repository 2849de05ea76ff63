/*
 * Starts ActSplash the way the home screen does and follows where it sends the user: the home
 * screen, a market page or a template preview. launch() builds the activity from the package's own
 * launch intent, optionally carrying a push payload in the "data" extra. next() waits for the
 * first intent the splash starts. Before launching, tests set up the device: ANDROID_ID, the
 * stored premium flag, a favourite posted to the stub backend, or the network capabilities that
 * Robolectric reports.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplateManageViewModel
import helpers.ConsentHelper
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class ActSplashTest : AppTest() {

    /** The launcher's intent (as the home screen sends it), with an optional push `data` extra. */
    private fun launch(data: String? = null): ActSplash {
        // Using the real launch intent also checks that the manifest's launcher entry resolves to
        // ActSplash.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(ActSplash::class.java.name, launcher.component!!.className)
        data?.let { launcher.putExtra("data", it) }
        return Robolectric.buildActivity(ActSplash::class.java, launcher).setup().get()
    }

    /**
     * Polls through waitFor because the splash picks its route only after asynchronous work
     * finishes.
     */
    private fun next(splash: ActSplash): Intent =
        waitFor("the next screen") { shadowOf(splash).nextStartedActivity }

    /** A device that is online but slow (bandwidth in kbps), or offline (null). */
    private fun network(kbps: Int?) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // When kbps is null, no capabilities object is built and the active network reports none,
        // which is the offline case.
        val caps = kbps?.let {
            ShadowNetworkCapabilities.newInstance().also { c ->
                shadowOf(c).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(c).setLinkDownstreamBandwidthKbps(it)
            }
        }
        // Attaches the capabilities, or null, to whatever network ConnectivityManager currently
        // reports as active.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
    }

    private fun favouriteOnServer(device: String, id: String) {
        // Posts straight to the stub backend so the favourite exists on the server before the
        // splash syncs.
        val c = URL(backend.url() + "favourite-template").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"deviceId":"$device","template_id":"$id"}""".toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    @Test
    fun fastStartStoresDeviceOnceRestoresPremiumSyncsAndGoesHome() {
        // The splash takes its device id from ANDROID_ID.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-a")
        val prefs = ConsentHelper.getInstance(app)
        // The stored flag starts as true. After launch it reads false because the store answers
        // unpaid, so the splash overwrites it from the store.
        prefs.setPremium(true, app)
        favouriteOnServer("device-a", "t33a")

        val splash = launch()
        assertEquals(ActNavigation::class.java.name, next(splash).component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals("device-a", prefs.deviceId)
        // the store answers unpaid
        assertFalse(prefs.isPremium)
        val manage = GlobalContext.get().get<TemplateManageViewModel>()
        // io runs the query off the main thread. The test waits until the favourite from the
        // server is present locally.
        waitFor("the synced favourite") { io { manage.isTemplateFavourite("t33a") }.takeIf { it } }

        // A second launch with a different ANDROID_ID still leaves "device-a" stored, so the id is
        // written only once.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-b")
        next(launch())
        assertEquals("device-a", prefs.deviceId)
    }

    @Test
    fun pushDataRoutesTheStart() {
        val market = next(launch("""{"actionId":"goToMarket","package":"some.app"}"""))
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals(Uri.parse("market://details?id=some.app"), market.data)

        val preview = next(launch("""{"actionId":"viewTemplate","templateId":"t33a"}"""))
        assertEquals(ActTemplatePreview::class.java.name, preview.component!!.className)
        // The preview receives the template id from the payload as a serializable extra.
        assertEquals("t33a", preview.getSerializableExtra("templateId"))

        val other = next(launch("""{"actionId":"somethingElse"}"""))
        assertEquals(ActNavigation::class.java.name, other.component!!.className)

        // data that is no JSON, or has no action, goes home as well
        val broken = launch("not json")
        assertEquals(ActNavigation::class.java.name, next(broken).component!!.className)
        assertTrue(broken.isFinishing)
    }

    @Test
    fun slowOrOfflineGoesHomeAfterTwoSeconds() {
        // First a 50 kbps link counts as slow, then null means offline. Both must fall through to
        // the two-second timer.
        for (kbps in listOf(50, null)) {
            network(kbps)
            val splash = launch()
            // At 1900 ms nothing has started. The next 100 ms reaches 2000 ms, and the home screen
            // starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
            assertNull(shadowOf(splash).peekNextStartedActivity())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(ActNavigation::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        }
    }
}
