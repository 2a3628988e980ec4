/*
 * Keeps at most one app open ad loaded and shows it over an activity, then loads the next one.
 * loadAd requests an ad asynchronously and, on success, stores it in appOpenAd along with its
 * loadTime. showAdIfAvailable checks premium status, whether an ad is already showing and whether
 * the ad is still fresh before showing it. When the ad is dismissed or fails to show, the callback
 * clears the ad, resets showingAd, notifies the listener and starts the next load. The loading and
 * showingAd flags keep requests and shows from overlapping, and callers share one instance through
 * getInstance.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import utils.PremiumChecker;

/**
 * Loads and shows app open ads.
 */
public class AppOpenAdManager {

    public static AppOpenAdManager instance;

    public AppOpenAd appOpenAd = null;
    public boolean loading = false;
    public boolean showingAd = false;

    public long loadTime = 0L;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static AppOpenAdManager getInstance(){
        if (instance == null){
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    public boolean isAdAvailable() {
        // a loaded ad counts as expired four hours after loading
        long dateDifference = System.currentTimeMillis() - this.loadTime;
        // For example, an ad loaded at time T has a difference of exactly 14400000 ms at T plus
        // four hours, so it counts as expired from that moment on.
        boolean expired = dateDifference >= 14400000L;
        return appOpenAd != null && !expired;
    }

    public void loadAd(Context context) {
        // Returns early while a request is in flight or a fresh ad is held, so only one ad request
        // runs at a time.
        if (loading || isAdAvailable()) {
            return;
        }

        loading = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, "YOUR_ADMOB_APP_OPEN_ID", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loading = false;
                        // Recording the success time starts the four-hour freshness window that
                        // isAdAvailable checks.
                        loadTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failure only clears the flag, so the next loadAd call can send a new
                        // request.
                        loading = false;
                    }
                });
    }


    public void showAdIfAvailable(
            final Activity activity,
            final AdDismissListener listener) {
        // Premium users and an already-showing ad both return without calling the listener.
        if(PremiumChecker.isPremium(activity)){
            Log.d("AppOpenAdManager", "Never show ad for premium user");
            return;
        }
        if (showingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }

        if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // The listener is told at once so the caller can go on without waiting, and a load is
            // started for the next opportunity.
            listener.onAdDismissed();
            loadAd(activity.getApplicationContext());
            return;
        }

        // The callback is attached before show so that both dismissal and show failure reach the
        // handlers below.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad must be cleared before loadAd runs, otherwise isAdAvailable would
                        // still be true and loadAd would return without loading.
                        appOpenAd = null;
                        showingAd = false;
                        listener.onAdDismissed();
                        loadAd(activity.getApplicationContext());
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        showingAd = false;
                        listener.onAdDismissed();
                        loadAd(activity.getApplicationContext());
                    }
                });
        // The flag is set before show, so any call made while the ad is up returns at the
        // showingAd check.
        showingAd = true;
        appOpenAd.show(activity);
    }

    public boolean isShowingAd() {
        return showingAd;
    }
}
