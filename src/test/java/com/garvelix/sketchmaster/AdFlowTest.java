/*
 * Drives the splash, main, editing and cloud sample screens under Robolectric and checks when ads
 * load, show and get consumed. The result depends on the "premium" flag these tests write into the
 * shared preferences. Ad state sits in static fields that outlive one test, so the helpers clear
 * it before a screen starts. Asynchronous results are awaited with TestSupport.idleUntil rather
 * than one idle pass.
 */
package com.garvelix.sketchmaster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.ads.*;

import com.garvelix.sketchmaster.activities.*;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import utils.PremiumChecker;

/**
 * Ad flows and cloud samples through the activities, on the stand-in SDKs.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    Context app = RuntimeEnvironment.getApplication();

    void premium(boolean on) {
        // Writes the same key that PremiumChecker.isPremium reads. apply updates the in-memory
        // preferences at once, so the next screen sees the value.
        PremiumChecker.prefs(app).edit().putBoolean("premium", on).apply();
    }

    //Start the splash on a later start (policy accepted before)
    Activity splash() {
        TestSupport.setUpDevice();
        // Clears the leftover app open ad and interstitial so a test cannot pass on an ad loaded
        // by an earlier one.
        AppOpenAdManager.instance = null;
        InterstitialAdManager.interstitialAd = null;
        // With the policy already accepted, the splash skips the privacy dialog and goes straight
        // to its consent and ad steps.
        PremiumChecker.prefs(app).edit().putBoolean("privacy_accepted", true).apply();
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    //Wait for the splash to open the main screen
    void opensMain(Activity splash) throws Exception {
        // A one-element array acts as a holder, because the lambda cannot assign a local variable.
        // getNextStartedActivity stays null until the splash starts its next screen.
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void premiumSplashSkipsConsentAndAds() throws Exception {
        premium(true);
        opensMain(splash());
        //No consent form, no ad loads
        assertNull(ShadowAlertDialog.getLatestDialog());
        AppOpenAdManager ads = AppOpenAdManager.getInstance();
        // All three must hold at once: nothing loading, no app open ad and no interstitial.
        assertFalse(ads.loading || ads.appOpenAd != null || InterstitialAdManager.interstitialAd != null);
    }

    @Test
    public void consentObtainedSplashShowsAppOpenAdThenMain() throws Exception {
        // Stores a consent status before the splash starts, so the splash finds it and shows no
        // form.
        app.getSharedPreferences("ump_consent", 0).edit().putInt("status", 3).apply();
        Activity splash = splash();
        AppOpenAdManager ads = AppOpenAdManager.getInstance();
        // The ad is captured once loaded so it can be compared after the splash has shown it.
        TestSupport.idleUntil(() -> ads.appOpenAd != null);
        Object first = ads.appOpenAd;
        opensMain(splash);
        //Ads on without a form; the ad was shown and consumed, a new load started
        assertTrue(AdConfig.adsEnabled);
        assertNull(ShadowAlertDialog.getLatestDialog());
        // A different object, or null, shows that the shown ad was dropped.
        assertNotSame(first, ads.appOpenAd);
        assertTrue(!ads.showingAd && (ads.loading || ads.appOpenAd != null));
    }

    @Test
    public void exitDialogShowsNativeAdAndExits() throws Exception {
        TestSupport.setUpDevice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("timerCanceled", true)).setup().get();
        // The dialog takes the ad only if it is loaded before Back is pressed.
        TestSupport.idleUntil(() -> NativeAdLoader.loaded);
        //Back shows the dialog with the ad
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        View box = main.exitDialog.findViewById(R.id.native_ad_view_container);
        assertTrue(((ViewGroup) box).getChildAt(0) instanceof NativeAdView);
        //The exit button keeps its height under the ad
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.exitDialog.findViewById(R.id.exit_button).getHeight() > 0);
        //Exit finishes
        main.exitDialog.findViewById(R.id.exit_button).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void editorShowsInterstitialToFreeUserOnly() throws Exception {
        // The editor reads this static bitmap when it starts, so it must be set first.
        ImageEditingActivity.sourceBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (boolean on : new boolean[]{false, true}) {
            premium(on);
            // Each round loads its own interstitial, so the identity check below sees only what
            // this editor did with it.
            InterstitialAdManager.interstitialAd = null;
            InterstitialAdManager.loadInterstitialAd(app);
            TestSupport.idleUntil(() -> InterstitialAdManager.interstitialAd != null);
            Object ad = InterstitialAdManager.interstitialAd;
            Robolectric.buildActivity(ImageEditingActivity.class).setup();
            //Free: shown and consumed; premium: kept
            assertEquals(on, InterstitialAdManager.interstitialAd == ad);
        }
    }

    @Test
    public void cloudSamplesFillButtonsAndHideMissing() throws Exception {
        //Storage holding all samples but the fifth
        File dir = Files.createTempDirectory("storage").toFile(), samples = new File(dir, "ds_sketch_master_samples");
        // The temporary storage holds the samples folder under the name the screen looks for,
        // filled from the stub copies.
        samples.mkdir();
        for (File f : new File("stubs/storage/ds_sketch_master_samples").listFiles())
            if (!f.getName().equals("sample_5.jpg")) Files.copy(f.toPath(), new File(samples, f.getName()).toPath());
        // setProperty returns the previous value, which the finally block restores or clears so
        // later tests see the original storage.
        String old = System.setProperty("storage.dir", dir.getPath());
        try {
            CloudSampleActivity cloud = Robolectric.buildActivity(CloudSampleActivity.class).setup().get();
            //Eleven buttons filled, the fifth hidden
            TestSupport.idleUntil(() -> {
                int filled = 0;
                for (int id : cloud.sampleButtonIds) filled += ((ImageButton) cloud.findViewById(id)).getDrawable() != null ? 1 : 0;
                // Twelve buttons minus the missing fifth: eleven drawables, and only sample_5
                // hidden.
                return filled == 11 && cloud.findViewById(R.id.sample_5).getVisibility() == View.GONE;
            });
        } finally {
            if (old == null) System.clearProperty("storage.dir"); else System.setProperty("storage.dir", old);
        }
    }

    @Test
    public void cloudSamplesShowNativeAdToFreeUserOnly() {
        for (boolean on : new boolean[]{false, true}) {
            premium(on);
            CloudSampleActivity cloud = Robolectric.buildActivity(CloudSampleActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup box = cloud.findViewById(R.id.samplesContainer);
            // Free user: the first child is the native ad view. Premium: no ad is inserted there.
            assertEquals(!on, box.getChildAt(0) instanceof NativeAdView);
        }
    }
}
