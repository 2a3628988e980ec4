//Stand-in for the Google Mobile Ads SDK: answers locally with placeholder ads, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Entry point: initialization, and the no-fill switch every load checks.
 */
public class MobileAds {

    /**
     * When true, every load fails with a no-fill LoadAdError (code 3).
     */
    public static boolean noFill = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
