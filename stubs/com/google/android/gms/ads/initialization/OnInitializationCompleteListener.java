//Stand-in for the Google Mobile Ads SDK: answers locally with placeholder ads, no network.
package com.google.android.gms.ads.initialization;

/**
 * Called on the main thread once MobileAds.initialize is done.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
