package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import helpers.ConsentHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFlowTest {
    private Application app;
    private Activity activity;
    private Intent next;

    @Before
    public void setUp() {
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.pendingIntent = null;
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        next = new Intent(activity, Activity.class).setAction("next");
    }

    @Test
    public void freeUserWatchesTheInterstitialThenMovesOn() {
        InterstitialAdManager.loadInterstitial(app);
        shadowOf(Looper.getMainLooper()).idle();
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
        ConsentHelper.getInstance(app).setPremium(true, app);
        InterstitialAdManager.loadInterstitial(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(InterstitialAdManager.interstitialAd);

        InterstitialAdManager.showAd(activity, next);
        assertEquals("next", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
