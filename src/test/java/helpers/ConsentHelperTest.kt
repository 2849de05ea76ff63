/*
 * Robolectric tests for ConsentHelper. One test writes settings, imitates a process restart by
 * flushing queued preference writes and dropping the framework's preferences cache, and then reads
 * the settings back through a fresh instance. The other two first buy a product through
 * BillingManager, with PayingStore shadowing the billing client, and only then launch the splash
 * screen, so start-up finds the purchase already made. They then check that every premium flag in
 * ConsentHelper is true and that ActNavigation's isPremium is true.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.provider.Settings
import app.billing.BillingManager
import app.billing.PurchaseCallback
import app.prilavio.grid.forinstagram.post.views.activities.ActNavigation
import app.prilavio.grid.forinstagram.post.views.activities.ActSplash
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PayingStore
import com.android.billingclient.api.SkuDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class ConsentHelperTest : AppTest() {

    private fun start(): ActSplash {
        // The intent is the package's launcher intent, so the app starts the way the home screen
        // would start it.
        val splash = Robolectric.buildActivity(ActSplash::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // getNextStartedActivity removes the intent it returns, so a later check on splash will
        // not see this same intent again. waitFor idles the main looper up to 400 times before it
        // gives up.
        waitFor("the home screen") { shadowOf(splash).nextStartedActivity }
        return splash
    }

    /** The process ends: pending writes reach the disk and the in-memory preferences are gone. */
    private fun restartProcess() {
        // waitToFinish blocks until the writes queued by SharedPreferences.apply() are done, so
        // the file on disk holds every value written before the restart.
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null)
        // Nulling the static cache discards every loaded SharedPreferences. ContextImpl builds the
        // cache again on first use, so the next instance reads its values from disk.
        Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun settingsSurviveARestart() {
        // A fixed ANDROID_ID makes deviceId() predictable after the restart.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-r")
        start()
        val written = ConsentHelper.getInstance(app)
        written.setNavStep(4)
        written.setStatusEnabled(true)
        written.setStatusFilter("Active")
        written.setMonthlySubscribed(true, app)

        restartProcess()
        val read = ConsentHelper.getInstance(app)
        assertEquals("device-r", read.deviceId())
        assertEquals(15, read.userId)
        // Each value is read back through a getter with a different name from its setter:
        // setNavStep through getCropStep, setStatusEnabled through isDevMode, setStatusFilter
        // through getPremiumFilter, and setMonthlySubscribed through isSubscribed.
        assertEquals(4, read.getCropStep())
        assertTrue(read.isDevMode)
        assertEquals("Active", read.getPremiumFilter())
        assertTrue(read.isSubscribed)
    }

    /** A purchase made earlier in the store, through the app's billing manager. */
    private fun buy(sku: String, type: String) {
        // A bare Activity is enough to host the billing flow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = BillingManager()
        manager.productId = sku
        manager.setSkuIds(listOf(sku))
        manager.startConnection(activity, type, object : PurchaseCallback {
            override fun onSkuSelected(sku: String?, skuDetails: SkuDetails?) {}
            override fun onPurchaseStatus(status: Boolean, productId: String?, skuDetails: SkuDetails?) {}
        }, true)
        // Runs whatever the connection posted to the main looper before the SKU is selected.
        shadowOf(Looper.getMainLooper()).idle()
        manager.selectSku(sku)
        // Delivers the purchase that PayingStore posted, so the manager has handled it before buy
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertGatesOpen(context: Context) {
        val prefs = ConsentHelper.getInstance(context)
        // the names the list, ad and menu gates read
        assertTrue(prefs.isPremium && prefs.isPurchased && prefs.isAdFree && prefs.isPersonalized && prefs.isConsentGiven)
        // The activity is only built, not taken through onCreate, so isPremium is read without the
        // screen's own set-up running.
        assertTrue(Robolectric.buildActivity(ActNavigation::class.java).get().isPremium)
    }

    @Test
    @Config(shadows = [PayingStore::class])
    fun premiumRestoredAtStartOpensTheGates() {
        buy("pt_lifetime_4999", BillingClient.SkuType.INAPP)
        start()
        assertGatesOpen(app)
    }

    /** The lifetime answer (nothing owned) comes after the subscription's and must not close the gates. */
    @Test
    @Config(shadows = [PayingStore::class])
    fun aSubscriptionStaysOpenWhenNoLifetimePlanIsOwned() {
        buy("monthly_subscription", BillingClient.SkuType.SUBS)
        start()
        assertGatesOpen(app)
    }
}
