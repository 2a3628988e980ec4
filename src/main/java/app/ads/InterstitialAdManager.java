/*
 * Holds a single interstitial ad in a static field shared across the app. loadInterstitialAd
 * stores each loaded ad and attaches a callback to it. When the ad appears, the stored reference
 * is cleared, and when the user dismisses it, a new load starts with the context from the original
 * call. showInterstitialAd shows the ad only when isInterstitialAdReady reports that the user is
 * not premium and an ad is held. loadInterstitialAdIfFree is the entry point that skips loading
 * for premium users.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import utils.PremiumChecker;

public class InterstitialAdManager {


    public static InterstitialAd interstitialAd;

    public static void showInterstitialAd(Activity context) {
        // When no ad is ready this does nothing and does not start a load.
        if (isInterstitialAdReady(context)) {

            interstitialAd.show(context);
        }
    }

    public static void loadInterstitialAdIfFree(Context context){
        if (!PremiumChecker.isPremium(context)) {
            InterstitialAdManager.loadInterstitialAd(context);
        }
    }

    public static void loadInterstitialAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, "YOUR_ADMOB_INTERSTITIAL_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                setInterstitialAd(ad);
                getInterstitialAd().setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The replacement load reuses the context captured by the
                        // loadInterstitialAd call that produced this ad.
                        reloadInterstitialAd(context);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Clearing the reference as soon as the ad appears makes
                        // isInterstitialAdReady false, so the same ad cannot be shown twice.
                        setInterstitialAd(null);
                    }
                });
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                // After a failure the reference is cleared and no retry is scheduled here.
                setInterstitialAd(null);
            }
        });
    }

    public static InterstitialAd getInterstitialAd() {
        return InterstitialAdManager.interstitialAd;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static InterstitialAd setInterstitialAd(InterstitialAd interstitialAd) {
        InterstitialAdManager.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    /**
     * load again interstitial ads after finish or dismiss current one.
     */
    public static void reloadInterstitialAd(Context context) {
        // Loads without checking premium status.
        loadInterstitialAd(context);
    }

    public static boolean isInterstitialAdReady(Context context) {
        // Premium status is checked first, so a held ad is never reported ready for a premium
        // user.
        return !PremiumChecker.isPremium(context) && getInterstitialAd() != null;
    }
}
