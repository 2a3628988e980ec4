//Stand-in for Google's User Messaging Platform SDK: a local consent status and a plain dialog form.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A plain consent dialog; closing it stores OBTAINED and reports a null FormError.
 */
public class ConsentForm {

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("We use your data to show personalised ads.")
                .setPositiveButton("Consent", null)
                .setOnDismissListener(dialog -> {
                    UserMessagingPlatform.getConsentInformation(activity).prefs.edit()
                            .putInt("status", ConsentInformation.ConsentStatus.OBTAINED).apply();
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
