package com.garvelix.sketchmaster.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.ads.AdConfig;

import com.garvelix.sketchmaster.R;
import com.google.android.ump.UserMessagingPlatform;

import utils.PremiumChecker;

/**
 * Holds the notification switch and the consent settings entry.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Create activity, set content view
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        //Enable notification manager button
        SwitchCompat notificationButton = findViewById(R.id.notification_switch);
        notificationButton.setChecked(PremiumChecker.isNotificationEnabled(this));
        // Only non-premium users' changes are stored. For premium users the switch moves but the
        // stored value stays, and the splash screen turns notifications off for them anyway.
        notificationButton.setOnCheckedChangeListener((buttonView, isChecked) -> {

            //If user is not sucribed
            if (!PremiumChecker.isPremium(this)) {

                //Save need to show notification flag to share preferences
                PremiumChecker.setNotificationEnabled(this, isChecked);
            }
        });

        //If ads for current country are disabled - remove consent settings
        RelativeLayout eeaSettings = findViewById(R.id.eea_settings);
        // adsEnabled is set from the consent status on the splash screen. When it is false, the
        // consent entry is hidden.
        if (!AdConfig.adsEnabled) {
            eeaSettings.setVisibility(View.GONE);
        }

    }

    //Handle touch for settings
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //If return to previous activity is selected
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //Show GDPR consent
    public void onSettings(View view) {

        //Handle selected layout
        if (view.getId() == R.id.eea_settings) {

            //Show GDPR consent form
            UserMessagingPlatform.loadConsentForm(this, consentForm -> {
                // Errors from loading and from showing the form are both ignored, and the screen
                // stays as it was.
                consentForm.show(this, consentError -> {
                    //No consent - error
                });
            }, consentError -> {
                //No consent - error
            });

        }
    }
}
