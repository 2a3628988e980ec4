/*
 * Builds a banner AdView whose anchored adaptive size matches the current screen width in
 * density-independent pixels.
 */
package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAds
{
    public static AdSize getAdaptiveBannerSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width is converted from pixels to dp and the fraction is dropped, for example 1080
        // px at density 2.625 gives 411.43, which becomes 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static AdView createBannerAd(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size is set before loadAd is called on the view.
        adView.setAdSize(getAdaptiveBannerSize(activity));
        adView.loadAd(adRequest);
        return adView;
    }
}
