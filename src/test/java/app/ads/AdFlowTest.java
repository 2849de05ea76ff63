package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import helpers.ConsentHelper;
import testing.AppTest;

/** The interstitial that the application loads at start-up, shown where a screen moves on. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest extends AppTest {
    private Activity activity;
    private Intent next;

    @Before
    public void openScreen() {
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.pendingIntent = null;
        // setting the screen up lets the application's start-up load land
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        next = new Intent(activity, Activity.class).setAction("next");
    }

    @Test
    public void freeUserWatchesTheInterstitialThenMovesOn() {
        assertNotNull(InterstitialAdManager.interstitialAd);

        InterstitialAdManager.showAd(activity, next);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("next", shadowOf(activity).getNextStartedActivity().getAction());
        // the shown ad is used up and the next one is loaded
        assertNotNull(InterstitialAdManager.interstitialAd);
    }

    @Test
    public void adFreeUserMovesOnAtOnceFromTheActivity() {
        ConsentHelper.getInstance(getApp()).setPremium(true, getApp());

        InterstitialAdManager.showAd(activity, next);
        assertEquals("next", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
