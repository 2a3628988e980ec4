package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.garvelix.sketchmaster.R;

/**
 * Builds the progress dialogs and shows the dialogs describing the premium and HD pack offers.
 */
public class DialogHelper {

    /**
     * Returns the dialog without showing it.
     */
    public static ProgressDialog createProgressDialog(Context context, String message, int style, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setProgressStyle(style);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static void showPremiumDialog(Activity activity) {
        showOfferDialog(activity, R.string.premium_dialog_title, R.string.premium_dialog_message);
    }

    public static void showHdPackDialog(Activity activity) {
        showOfferDialog(activity, R.string.hd_pack_dialog_title, R.string.hd_pack_dialog_message);
    }

    //There is no purchase flow, the dialog only describes the offer
    public static void showOfferDialog(Activity activity, int titleId, int messageId) {
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
