package com.garvelix.sketchmaster.activities;

import static com.garvelix.sketchmaster.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garvelix.sketchmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import utils.BurstManager;
import utils.PremiumChecker;

/**
 * The notification preference and the premium routes of the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumRulesTest {

    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void freeChoiceKeptPremiumNotificationsOff() {
        //A free user's stored off survives a start, and a reminder firing then posts nothing
        PremiumChecker.setNotificationEnabled(app, false);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertFalse(PremiumChecker.isNotificationEnabled(app));
        new BurstManager().onReceive(app, new Intent(app, BurstManager.class));
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        //A premium user's are switched off at start, and the switch does not turn them on
        PremiumChecker.prefs(app).edit().putBoolean("premium", true).commit();
        PremiumChecker.setNotificationEnabled(app, true);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertFalse(PremiumChecker.isNotificationEnabled(app));
        Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .findViewById(R.id.notification_switch).performClick();
        assertFalse(PremiumChecker.isNotificationEnabled(app));
    }

    @Test
    public void premiumSkipsPrivacyOnNotificationAndConsent() throws Exception {
        PremiumChecker.prefs(app).edit().putBoolean("premium", true).commit();

        //From the notification: no privacy dialog, then the cloud samples
        Intent tap = new Intent(app, SplashScreenActivity.class).putExtra("notification", true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, tap).setup().get();
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(CloudSampleActivity.class.getName(), next(splash));

        //A normal start: after the privacy policy no consent form, then the main screen
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        accept();
        Object privacy = ShadowAlertDialog.getLatestDialog();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertSame(privacy, ShadowAlertDialog.getLatestDialog());
    }

    String next(SplashScreenActivity splash) throws Exception {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }
}
