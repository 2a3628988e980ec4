package privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.garvelix.sketchmaster.R;

import utils.PremiumChecker;

/**
 * The privacy policy dialog shared by all activities. It is shown until the user accepts, and
 * the acceptance is stored.
 */
public class PrivacyPolicyDialog {

    public static final String KEY_ACCEPTED = "privacy_accepted";

    public static PrivacyPolicyDialog instance;

    public SharedPreferences prefs;
    public Runnable onAcceptedListener;
    public AlertDialog dialog;

    public static PrivacyPolicyDialog getInstance(Context context) {
        if (instance == null) {
            instance = new PrivacyPolicyDialog();
        }
        //The preferences are taken from the caller each time, so none outlive their app
        instance.prefs = PremiumChecker.prefs(context);
        return instance;
    }

    public void setOnAcceptedListener(Runnable listener) {
        onAcceptedListener = listener;
    }

    /**
     * Calls the listener at once when the policy was already accepted.
     */
    public void show(Activity activity) {
        if (prefs.getBoolean(KEY_ACCEPTED, false)) {
            onAcceptedListener.run();
            return;
        }

        //Show the policy until it is accepted
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_dialog_title)
                .setMessage(R.string.privacy_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_dialog_accept, (d, which) -> {
                    prefs.edit().putBoolean(KEY_ACCEPTED, true).apply();
                    dialog = null;
                    onAcceptedListener.run();
                })
                .show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
