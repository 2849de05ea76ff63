package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingFlowTest {
    private static final String LIFETIME = "pt_lifetime_4999";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Records what the billing manager reports, as the screens' callbacks receive it. */
    private static final class Reports implements PurchaseCallback {
        final List<String> completed = new ArrayList<>();
        final List<String> statuses = new ArrayList<>();

        @Override
        public void onSkuSelected(String sku, SkuDetails skuDetails) {
            completed.add(sku);
        }

        @Override
        public void onPurchaseStatus(boolean status, String productId, SkuDetails skuDetails) {
            statuses.add(status + ":" + productId);
        }
    }

    private BillingManager connect(Reports reports, List<SkuDetails> details) {
        BillingManager manager = new BillingManager();
        manager.productId = LIFETIME;
        manager.setSkuIds(Collections.singletonList(LIFETIME));
        manager.skuDetailsCallback = details::addAll;
        manager.startConnection(activity, BillingClient.SkuType.INAPP, reports, true);
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void storeSellsThePlanButNothingIsPaid() {
        Reports reports = new Reports();
        List<SkuDetails> details = new ArrayList<>();
        BillingManager manager = connect(reports, details);
        assertEquals("$49.99", details.get(0).getPrice());
        assertEquals(Collections.singletonList("false:"), reports.statuses);

        manager.selectSku(LIFETIME);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reports.completed.isEmpty());
        assertEquals("false:", reports.statuses.get(1));
        assertFalse(manager.purchased);
    }

    @Test
    public void aPurchaseMadeByTheTestTurnsPremiumOn() {
        BillingClientImpl.payInNextFlowForTest(activity, LIFETIME);
        Reports buyer = new Reports();
        BillingManager manager = connect(buyer, new ArrayList<>());
        manager.selectSku(LIFETIME);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(LIFETIME), buyer.completed);

        // the next start-up check finds the acknowledged purchase
        Reports owner = new Reports();
        BillingManager check = connect(owner, new ArrayList<>());
        assertTrue(check.purchased);
        assertEquals(Collections.singletonList("true:" + LIFETIME), owner.statuses);
    }
}
