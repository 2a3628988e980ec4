package com.garvelix.sketchmaster.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import app.ads.AdConfig;
import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;

import com.garvelix.sketchmaster.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Timer;
import java.util.TimerTask;

import privacy.PrivacyPolicyDialog;

import utils.PremiumChecker;

/**
 * Runs the privacy check, consent and ad setup, then moves on by timer. A pause before the timer
 * fires cancels it, and onResume then opens the main screen at once.
 */
public class SplashScreenActivity extends Activity {
    public ConsentForm consentForm;
    public ConsentInformation consentInformation;
    public Timer timer;
    public boolean pausedBeforeTimeout, consentFormPending;

    //Show loaded consent form
    private void onConsentFormLoaded(ConsentForm consentForm) {
        this.consentForm = consentForm;
        // While this is pending, onPause and onResume return early, so showing the form neither
        // cancels the timer nor jumps ahead.
        consentFormPending = true;
        consentForm.show(this, consentError -> {
            // Ads are initialized whether the form closed normally or with an error.
            initializeAds();
            consentFormPending = false;
        });
    }

    //Create splash screen
    @Override
    public void onCreate(Bundle saveInstanceState) {

        //Create splash screen activity
        super.onCreate(saveInstanceState);

        //Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView.
        setContentView(R.layout.activity_splash);

        //Set pause before timeout var to false
        pausedBeforeTimeout = false;

        //Paused for consent form
        consentFormPending = false;

        //Tint loading spinner
        ProgressBar spinner = findViewById(R.id.spinner);
        spinner.getIndeterminateDrawable().setColorFilter(
                Color.BLACK, PorterDuff.Mode.MULTIPLY);

        //Update notification sharedpref
        updateNotificationPreference();

        //Set image editing open count to 0
        ImageEditingActivity.openCount = 0;

        //Extract bundle
        Bundle bundle = getIntent().getExtras();

        //If activity is started from scheduled notification
        if (bundle != null && bundle.containsKey("notification")) {

            //If user is not subscribed
            if(!PremiumChecker.isPremium(this)) {

                //Initialize ads and open cloud sample activity on finish ads SDK init
                try {
                    // Only non-premium users see the privacy dialog here, and accepting it only
                    // initializes ads. Navigation below is scheduled at once without waiting for
                    // acceptance: 3000 ms for non-premium users, 1500 ms for premium.
                    PrivacyPolicyDialog dialog = PrivacyPolicyDialog.getInstance(this);
                    dialog.setOnAcceptedListener(this::initializeAdsForNotification);
                    dialog.show(this);
                } catch (Exception e) {
                    Log.i("WeirdException", e.toString());
                }

            }

            //Open cloud sample activity from notification - timer to show ad if possible
            scheduleNavigation(true, PremiumChecker.isPremium(this) ? 1500 : 3000);

            //If not started from notification
        } else {

            //Start normally
            PrivacyPolicyDialog dialog = PrivacyPolicyDialog.getInstance(this);
            // On a normal start, no navigation timer exists until the privacy dialog is accepted.
            dialog.setOnAcceptedListener(this::proceedAfterPrivacyCheck);
            dialog.show(this);

        }
    }

    //Save pause state
    @Override
    public void onPause() {

        //On pause call super
        super.onPause();

        //If privacy alert is showing don't cancel timer
        if (consentForm != null && consentFormPending) {
            return;
        }

        //If app open ad is showing
        if (AppOpenAdManager.getInstance().isShowingAd()) {
            return;
        }

        //Cancel timer
        if (timer != null) {
            // After this, onResume opens the main screen, and scheduleNavigation for the main
            // screen skips scheduling. Before any timer, as while the privacy dialog shows, a
            // pause changes nothing.
            timer.cancel();

            //Set paused before timeout var to true
            pausedBeforeTimeout = true;
        }

    }

    //Resume from pause state - open main activity if needed
    @Override
    public void onResume() {

        //On resume call super
        super.onResume();

        //If privacy alert is showing don't cancel timer
        if (consentForm != null && consentFormPending) {
            return;
        }

        //Continue to main if paused before timeout
        if (pausedBeforeTimeout) {
            // Passes pausedBeforeTimeout as true in the timerCanceled extra.
            openMainActivity();
        }
    }

    //Start main activity method
    public final void openMainActivity() {

        //Create new intent for main activity
        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);

        //Send pause before timeout result to main activity
        intent.putExtra("timerCanceled", pausedBeforeTimeout);

        //Start activity - continue to main
        startActivity(intent);

        //Finish activity after delay
        Timer activityClose = new Timer();
        // The splash screen closes 500 ms after the main screen starts, from the Timer's thread,
        // which then ends.
        activityClose.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
                activityClose.cancel();
            }
        }, 500);

    }

    //Start cloud sample activity from notification
    public final void openCloudSampleActivity() {

        //Start cloud sample activity
        Intent cloudIntent = new Intent(SplashScreenActivity.this, CloudSampleActivity.class);
        cloudIntent.putExtra("fromNotification", true);
        startActivity(cloudIntent);

        //Finish
        finish();
    }

    //Schedule navigation
    public final void scheduleNavigation(boolean openCloudSample, int delayMillis) {
        //If opening cloud sample activity
        if (openCloudSample) {

            //Open cloud sample activity from notification
            timer = new Timer();
            // The notification route ignores pausedBeforeTimeout. If onPause cancels this timer,
            // onResume opens the main screen instead.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //Open cloud sample activity from notification
                    runOnUiThread(SplashScreenActivity.this::openCloudSampleActivity);

                    //End the timer's thread
                    timer.cancel();
                }
            }, delayMillis);

            //Open main activity
        } else if (!pausedBeforeTimeout) {

            //Open main activity
            timer = new Timer();
            // Timer tasks run off the main thread, so all navigation goes through runOnUiThread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    runOnUiThread(() -> {

                        // Premium status is checked when the timer fires, not when it is
                        // scheduled.
                        if (PremiumChecker.isPremium(SplashScreenActivity.this)) {

                            openMainActivity();

                        } else if (AppOpenAdManager.getInstance().isAdAvailable()) {

                            //Show available app open ad
                            AppOpenAdManager.getInstance().showAdIfAvailable(
                                    SplashScreenActivity.this,
                                    SplashScreenActivity.this::openMainActivity);

                        } else {

                            //Open main activity
                            openMainActivity();

                        }
                    });

                    //End the timer's thread
                    timer.cancel();
                }
            }, delayMillis);

        }
    }

    //Proceed after privacy check
    private void proceedAfterPrivacyCheck() {
        if (PremiumChecker.isPremium(SplashScreenActivity.this)) {
            // Premium users skip consent and ads and wait 1500 ms.
            scheduleNavigation(false, 1500);
        } else {
            requestConsentUpdate();
        }
    }

    //Request consent update
    public final void requestConsentUpdate() {

        //Not tagged as under age of consent
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        //Proceed
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, params, () -> {
            int consentStatus = consentInformation.getConsentStatus();
            // Ads are on only for status REQUIRED or OBTAINED. Only REQUIRED with an available
            // form shows the form. Every other outcome, including a request error, still
            // initializes ads and so schedules navigation.
            AdConfig.adsEnabled = consentStatus == ConsentInformation.ConsentStatus.REQUIRED
                    || consentStatus == ConsentInformation.ConsentStatus.OBTAINED;
            if (consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                if (consentInformation.isConsentFormAvailable()) {
                    showConsentForm();
                } else {
                    initializeAds();
                }
            } else {
                initializeAds();
            }
        }, consentError -> initializeAds());
    }

    //Update notification preference
    public final void updateNotificationPreference() {
        if (PremiumChecker.isPremium(this)) {
            if (PremiumChecker.isNotificationEnabled(this)) {
                // Premium users always have notifications off. For others, the default of on is
                // set only when nothing is stored, so a user's own choice is kept.
                PremiumChecker.setNotificationEnabled(this, false);
            }
        } else {
            if (!PremiumChecker.hasNotificationPreference(this)) {
                PremiumChecker.setNotificationEnabled(this, true);
            }
        }
    }

    //Show consent form if eligible
    public final void showConsentForm() {

        UserMessagingPlatform.loadConsentForm(this, consentForm ->
                onConsentFormLoaded(consentForm), consentError -> initializeAds());
    }

    //Initialize ads
    public final void initializeAds() {
        MobileAds.initialize(this, initializationStatus -> onAdsInitialized(initializationStatus));
    }

    //Setup when ads initialized
    private void onAdsInitialized(InitializationStatus initializationStatus) {
        //Start loading the app open and interstitial ads
        AppOpenAdManager.getInstance().loadAd(getApplicationContext());
        InterstitialAdManager.loadInterstitialAdIfFree(getApplicationContext());

        // With no app open ad yet, the wait grows to 6000 ms. Whether to show the ad is decided
        // again when the timer fires.
        if (!AppOpenAdManager.getInstance().isAdAvailable()) {

            //If no app open ad is available yet, wait 6 seconds
            scheduleNavigation(false, 6000);

            return;
        }

        scheduleNavigation(false, 1500);

    }

    //Inititalize ads for notification opening
    private void initializeAdsForNotification() {
        // Only initializes ads, because navigation was already scheduled in onCreate.
        MobileAds.initialize(this, initializationStatus -> {});
    }
}
