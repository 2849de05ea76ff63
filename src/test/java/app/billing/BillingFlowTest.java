package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PayingStore;
import com.android.billingclient.api.SkuDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.prilavio.grid.forinstagram.post.views.activities.ActSplash;
import helpers.ConsentHelper;
import testing.AppTest;

/** The store behind the app's billing managers, and the premium flags the splash screen's listeners write. */
@RunWith(RobolectricTestRunner.class)
public class BillingFlowTest extends AppTest {
    private static final String LIFETIME = "pt_lifetime_4999";

    /** Buys the lifetime plan the way the purchase screen does; returns what the store offered. */
    private List<SkuDetails> buyLifetime(List<String> completed) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SkuDetails> offered = new ArrayList<>();
        BillingManager store = new BillingManager();
        store.productId = LIFETIME;
        store.setSkuIds(Collections.singletonList(LIFETIME));
        store.skuDetailsCallback = offered::addAll;
        store.startConnection(activity, BillingClient.SkuType.INAPP, new PurchaseCallback() {
            @Override
            public void onSkuSelected(String sku, SkuDetails skuDetails) {
                completed.add(sku);
            }

            @Override
            public void onPurchaseStatus(boolean status, String productId, SkuDetails skuDetails) {
            }
        }, false);
        waitFor("the store's offer", () -> offered.isEmpty() ? null : true);
        store.selectSku(LIFETIME);
        // the flow's end, and the acknowledgement of a paid purchase, come on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        return offered;
    }

    /** Starts the splash screen, which asks the store what this device owns, until both answers are in. */
    private void checkOwnership() {
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        waitFor("the store's answers", () -> splash.subsClient.listener == null && splash.inAppClient.listener == null ? true : null);
    }

    @Test
    public void storeAnswersUnpaidAndPremiumStaysOff() {
        ConsentHelper prefs = ConsentHelper.getInstance(getApp());
        // a flag left from a purchase that the store no longer reports
        prefs.setPremium(true, getApp());
        List<String> completed = new ArrayList<>();

        List<SkuDetails> offered = buyLifetime(completed);
        checkOwnership();

        assertEquals("$49.99", offered.get(0).getPrice());
        assertTrue(completed.isEmpty());
        assertFalse(prefs.isPremium());
        assertFalse(prefs.isAdFree());
    }

    @Test
    @Config(shadows = PayingStore.class)
    public void aPurchaseMadeByTheTestTurnsPremiumOn() {
        List<String> completed = new ArrayList<>();

        buyLifetime(completed);
        checkOwnership();

        assertEquals(Collections.singletonList(LIFETIME), completed);
        ConsentHelper prefs = ConsentHelper.getInstance(getApp());
        assertTrue(prefs.isPremium());
        assertTrue(prefs.isAdFree());
    }
}
