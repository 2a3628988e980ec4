package com.garvelix.sketchmaster;

import static com.garvelix.sketchmaster.TestSupport.accept;
import static com.garvelix.sketchmaster.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garvelix.sketchmaster.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.InterstitialAdManager;
import privacy.PrivacyPolicyDialog;
import utils.BurstManager;
import utils.PremiumChecker;

/**
 * The privacy check on later starts, the reminder, the rating dialog and the premium offers,
 * each through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PremiumFlowsTest {

    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void laterStartSkipsPrivacyDialog() throws Exception {
        TestSupport.setUpDevice();
        PrivacyPolicyDialog.instance = null;

        //Until the policy is accepted nothing moves on, not even after leaving and returning
        SplashScreenActivity first = Robolectric.buildActivity(SplashScreenActivity.class).setup()
                .pause().resume().get();
        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(first.timer);
        assertNull(shadowOf(first).getNextStartedActivity());
        accept();
        accept();
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        //A later start shows no dialog and goes on to the main screen
        SplashScreenActivity second = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(second).getNextStartedActivity()) != null);
        assertSame(consent, ShadowAlertDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void reminderFollowsSwitchAndOpensCloudSamples() throws Exception {
        TestSupport.setUpDevice();

        //The first start turns notifications on and the main screen schedules the reminder
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());

        //Switching off cancels it, on schedules it again
        View toggle = Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .findViewById(R.id.notification_switch);
        toggle.performClick();
        BurstManager.process(app);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        toggle.performClick();
        BurstManager.process(app);

        //The alarm posts the notification
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.reminder_title), n.extras.getString(Notification.EXTRA_TITLE));

        //Its tap opens the splash screen, which goes on to the cloud samples
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("notification", false));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, tap).setup().get();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(CloudSampleActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void ratingDialogOnceFromSecondEditorOpening() throws Exception {
        TestSupport.setUpDevice();
        InterstitialAdManager.interstitialAd = null;
        ImageEditingActivity.sourceBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ImageEditingActivity.openCount = 0;

        //A save in the first opening asks nothing
        save(Robolectric.buildActivity(ImageEditingActivity.class).setup().get());
        assertNull(ShadowAlertDialog.getLatestDialog());

        //A save in the second opening asks for a rating, and Rate opens the store page
        ImageEditingActivity second = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        save(second);
        AlertDialog rating = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rating_dialog_message), shadowOf(rating).getMessage());
        accept();
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.garvelix.sketchmaster", store.getDataString());

        //A later save does not ask again
        save(Robolectric.buildActivity(ImageEditingActivity.class).setup().get());
        assertSame(rating, ShadowAlertDialog.getLatestDialog());
    }

    void save(ImageEditingActivity editor) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(app.getString(R.string.save_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offersShownAndPremiumOnlyFromStoredPurchase() throws Exception {
        TestSupport.setUpDevice();
        assertFalse(PremiumChecker.isPremium(app));

        //A free user's banner shows
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup banner = main.get().findViewById(R.id.banner_container);
        idleUntil(() -> banner.getHeight() > 0);

        //The premium tile and the HD pack button show their offers
        GridView grid = main.get().findViewById(R.id.grid_view);
        grid.performItemClick(null, 0, 0);
        assertOffer(R.string.premium_dialog_message);
        ImageEditingActivity.sourceBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ActivityController<ImageEditingActivity> editor = Robolectric.buildActivity(ImageEditingActivity.class).setup();
        editor.get().findViewById(R.id.iap_hd_pack).performClick();
        assertOffer(R.string.hd_pack_dialog_message);
        assertFalse(PremiumChecker.isPremium(app));

        //A stored purchase gives four tiles and hides the HD pack button on resume
        app.getSharedPreferences("sketch_master_prefs", 0).edit().putBoolean("premium", true).commit();
        assertTrue(PremiumChecker.isPremium(app));
        grid = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.grid_view);
        assertEquals(4, grid.getAdapter().getCount());
        editor.pause().resume();
        assertEquals(View.GONE, editor.get().findViewById(R.id.iap_hd_pack).getVisibility());
        //and removes the banner on resume
        main.pause().resume();
        assertEquals(0, banner.getChildCount());
    }

    void assertOffer(int messageId) {
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(app.getString(messageId), shadowOf(offer).getMessage());
    }
}
