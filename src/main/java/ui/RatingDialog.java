package ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.garvelix.sketchmaster.R;

/**
 * Asks the user to rate the app on its store page.
 */
public class RatingDialog {

    public Activity activity;

    public RatingDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rating_dialog_title)
                .setMessage(R.string.rating_dialog_message)
                .setPositiveButton(R.string.rating_dialog_rate, (d, which) ->
                        //Open the store page
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.garvelix.sketchmaster"))))
                .setNegativeButton(R.string.rating_dialog_later, null)
                .show();
    }
}
