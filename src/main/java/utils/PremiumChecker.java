package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the stored purchase and the notification and rating flags. The app has no billing, so
 * nothing here makes a user premium.
 */
public class PremiumChecker {

    public static final String PREFS_NAME = "sketch_master_prefs";
    public static final String KEY_PREMIUM = "premium";
    public static final String KEY_NOTIFICATION = "notification_enabled";
    public static final String KEY_RATING_SHOWN = "rating_dialog_shown";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True only when a stored purchase says so.
     */
    public static boolean isPremium(Context context) {
        return prefs(context).getBoolean(KEY_PREMIUM, false);
    }

    public static boolean isNotificationEnabled(Context context) {
        return prefs(context).getBoolean(KEY_NOTIFICATION, false);
    }

    public static void setNotificationEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_NOTIFICATION, enabled).apply();
    }

    public static boolean hasNotificationPreference(Context context) {
        return prefs(context).contains(KEY_NOTIFICATION);
    }

    //The rating dialog is shown once
    public static boolean shouldShowRatingDialog(Context context) {
        return !prefs(context).getBoolean(KEY_RATING_SHOWN, false);
    }

    public static void onRatingDialogShown(Context context) {
        prefs(context).edit().putBoolean(KEY_RATING_SHOWN, true).apply();
    }
}
