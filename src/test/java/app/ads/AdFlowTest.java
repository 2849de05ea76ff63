package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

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

        // an ad that fails to show (this one has been shown) is dropped, and the screen moves on
        InterstitialAd used = InterstitialAdManager.interstitialAd;
        InterstitialAdManager.showAd(activity, next);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).getNextStartedActivity();
        InterstitialAdManager.interstitialAd = used;
        InterstitialAdManager.showAd(activity, next);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("next", shadowOf(activity).getNextStartedActivity().getAction());
        assertNotSame(used, InterstitialAdManager.interstitialAd);
    }

    @Test
    public void adFreeUserMovesOnAtOnceFromTheActivity() {
        ConsentHelper.getInstance(getApp()).setPremium(true, getApp());

        InterstitialAdManager.showAd(activity, next);
        assertEquals("next", shadowOf(activity).getNextStartedActivity().getAction());

        // no rewarded ad is loaded for them, and the rewarded action goes on without one
        RewardedAdManager.rewardedAd = null;
        RewardedAdManager.init(activity);
        shadowOf(Looper.getMainLooper()).idle();
        RewardedAdManager.show(activity, next, reward -> { });
        assertEquals("next", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
