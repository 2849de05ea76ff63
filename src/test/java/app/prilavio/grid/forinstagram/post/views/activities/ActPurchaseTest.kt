/*
 * Checks the purchase screen against the billing library as the test setup provides it: plan
 * prices and trial text, the guard on Continue, a purchase flow that goes unpaid and one that is
 * paid through the PayingStore shadow, restore, the privacy link and close. open builds the
 * activity and advances the main looper 2.1 s, because the plans appear after a 2 s delay. The
 * local settle advances the looper by a fixed time so delayed posts run before assertions.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import app.prilavio.grid.forinstagram.post.R
import com.android.billingclient.api.PayingStore
import helpers.ConsentHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.AppTest

/** The purchase screen on the store stand-in: plans, the flow, restore and the links. */
@RunWith(RobolectricTestRunner::class)
class ActPurchaseTest : AppTest() {

    @Test
    fun plansShowTheStorePricesAndTrialDays() {
        val screen = open()
        assertEquals(View.VISIBLE, screen.binding.rlPremium.visibility)
        // The trial text is the number of trial days, 7, placed before the localized string.
        assertEquals("7" + screen.getString(R.string.this_sub_includes), screen.binding.tvTrialDays.text.toString())

        screen.binding.llYearly.performClick()
        assertTrue(screen.isYearlyPlan)
        // The yearly plan shows the trial title and its $29.99 price.
        assertEquals("7" + screen.getString(R.string.free_trial_only), screen.binding.tvTitle.text.toString())
        assertTrue(screen.binding.tvDescription.text.contains("$29.99"))

        screen.binding.llMonthly.performClick()
        assertTrue(screen.isMonthlyPlan && !screen.isYearlyPlan)
        // The monthly plan hides the title and shows $4.99.
        assertEquals(View.GONE, screen.binding.tvTitle.visibility)
        assertTrue(screen.binding.tvDescription.text.contains("$4.99"))
    }

    @Test
    fun continueLaunchesTheFlowAndTheUnpaidStoreLeavesTheUserFree() {
        val screen = open()
        screen.binding.btnContinue.performClick()
        // With no plan chosen, Continue only shows a toast.
        assertEquals("Please select above option", ShadowToast.getTextOfLatestToast())

        screen.binding.llLifetime.performClick()
        screen.binding.btnContinue.performClick()
        settle(500)
        // The flow records the lifetime product it matched, even though the purchase is never
        // paid.
        assertEquals("pt_lifetime_4999", screen.inAppBilling.matchedSku?.sku)
        // Unpaid means not premium: Continue stays enabled and the premium panel stays visible.
        assertFalse(ConsentHelper.getInstance(app).isPremium())
        assertTrue(screen.binding.btnContinue.isEnabled)
        assertEquals(View.VISIBLE, screen.binding.rlPremium.visibility)
    }

    @Test
    @Config(shadows = [PayingStore::class])
    fun purchaseReportedByTheStoreTurnsPremiumOnAndReachesTheServer() {
        // The device id keys the backend record that waitFor polls below.
        ConsentHelper.getInstance(app).setDeviceId("device-buyer")
        val screen = open()
        screen.binding.llMonthly.performClick()
        screen.binding.btnContinue.performClick()
        settle(500)

        assertTrue(ConsentHelper.getInstance(app).isPremium())
        assertFalse(screen.binding.btnContinue.isEnabled)
        assertEquals(View.VISIBLE, screen.binding.tvPremiumUser.visibility)
        assertEquals(View.GONE, screen.binding.rlPremium.visibility)
        waitFor("purchase/create") { backend.skusBought("device-buyer").takeIf { "monthly_subscription" in it } }

        // a later visit finds the subscription, so restore has nothing to report
        val again = open()
        again.binding.restorePurchase.performClick()
        settle(100)
        assertTrue(again.isSubscribed)
        // No toast was shown at any point in this test, so the restore stayed silent.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun restorePrivacyAndClose() {
        val screen = open()
        screen.binding.restorePurchase.performClick()
        settle(100)
        // With nothing bought, restore reports the no-subscription string.
        assertEquals(screen.getString(R.string.no_subscription), ShadowToast.getTextOfLatestToast())

        screen.binding.privacyPolicy.performClick()
        val privacy = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // The privacy link opens as an https VIEW intent.
        assertEquals("https", privacy.data?.scheme)

        screen.binding.ivClose.performClick()
        assertTrue(screen.isFinishing)
    }

    /** The screen once the plans have loaded and shown (2 s). */
    private fun open(): ActPurchase {
        val screen = Robolectric.buildActivity(ActPurchase::class.java).setup().get()
        // 2100 ms covers the 2 s plans delay with 100 ms to spare.
        settle(2100)
        return screen
    }

    /**
     * idleFor runs every task due within the given time, including delayed posts.
     */
    private fun settle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
