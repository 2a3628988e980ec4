package app.ads;

/**
 * Called once an app open ad has closed, or at once when there is none to show.
 */
public interface AdDismissListener {
    void onAdDismissed();
}
