package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ad rules: app open ad expiry and single load, and the no-fill failure paths.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appOpenAdExpiresAtFourHoursAndLoadsOnce() {
        AppOpenAdManager ads = new AppOpenAdManager();
        ads.appOpenAd = new AppOpenAd();
        //Fresh a minute before 4 h, stale at 4 h
        ads.loadTime = System.currentTimeMillis() - 14_340_000L;
        assertTrue(ads.isAdAvailable());
        ads.loadTime -= 60_000L;
        assertFalse(ads.isAdAvailable());
        //A second load while loading is ignored
        idle();
        ads.loadAd(activity);
        ads.loadAd(activity);
        shadowOf(Looper.getMainLooper()).runOneTask();
        AppOpenAd first = ads.appOpenAd;
        idle();
        assertSame(first, ads.appOpenAd);
    }

    @Test
    public void noFillLeavesNoAdAndSkipsAtOnce() {
        MobileAds.noFill = true;
        try {
            //Native: container hidden, not loaded
            LinearLayout box = new LinearLayout(activity);
            NativeAdLoader.loadNativeAd(activity, box);
            idle();
            assertEquals(View.GONE, box.getVisibility());
            assertFalse(NativeAdLoader.loaded);
            //Interstitial: the old ad is dropped
            InterstitialAdManager.interstitialAd = new InterstitialAd();
            InterstitialAdManager.loadInterstitialAd(activity);
            idle();
            assertNull(InterstitialAdManager.interstitialAd);
            //App open: no ad calls the listener at once; a failed load allows a retry
            AppOpenAdManager ads = new AppOpenAdManager();
            boolean[] called = {false};
            ads.showAdIfAvailable(activity, () -> called[0] = true);
            assertTrue(called[0]);
            idle();
            assertFalse(ads.loading);
        } finally {
            MobileAds.noFill = false;
        }
    }
}
