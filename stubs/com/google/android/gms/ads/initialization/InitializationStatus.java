//Stand-in for the Google Mobile Ads SDK: answers locally with placeholder ads, no network.
package com.google.android.gms.ads.initialization;

/**
 * Passed to the initialization listener; carries nothing.
 */
public class InitializationStatus {
}
