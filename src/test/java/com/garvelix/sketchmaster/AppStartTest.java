package com.garvelix.sketchmaster;

import static com.garvelix.sketchmaster.TestSupport.accept;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.garvelix.sketchmaster.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from the manifest's launcher entry and walks it from the splash screen through
 * the privacy and consent dialogs to the main screen. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherWalksSplashPrivacyConsentToMainScreen() throws Exception {
        TestSupport.setUpDevice();

        //Start the launcher entry
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garvelix.sketchmaster");
        Class<? extends Activity> splashClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        System.out.println("Started " + splashClass.getSimpleName());

        //Privacy policy, then the consent form
        accept();
        System.out.println("Privacy policy accepted");
        accept();
        System.out.println("Consent given");

        //The splash timer shows the app open ad and then opens the main screen
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        //The main screen shows its tiles
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        GridView grid = main.findViewById(R.id.grid_view);
        assertEquals(6, grid.getAdapter().getCount());
        System.out.println("Main screen shows " + grid.getAdapter().getCount() + " tiles");
    }
}
