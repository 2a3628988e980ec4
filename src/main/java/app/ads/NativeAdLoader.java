/*
 * Loads native ads and renders each one into a LinearLayout, using the inflated
 * layout_exit_unified_ad view. loadNativeAd replaces the container's content, records success in
 * the static loaded flag and hides the container on failure. loadNativeAdAtTop inserts each ad
 * above the existing children, does not touch loaded and has no failure handling. Both paths go
 * through buildNativeAdView, which registers the asset views with the NativeAdView, fills them
 * from the ad, and finally attaches the ad.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvelix.sketchmaster.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdLoader {
    /**
     * This flag is shared by every call. loadNativeAd resets it to false, and showNativeAd sets it
     * to true when an ad arrives.
     */
    public static boolean loaded = false;

    public static void loadNativeAd(Activity activity, LinearLayout adContainer){
        loaded = false;
        // When an ad loads, it is passed straight to showNativeAd, and landscape media is
        // requested.
        AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_ADMOB_NATIVE_ID")
                .forNativeAd(
                        (NativeAd ad) -> showNativeAd(activity ,adContainer, ad))
                .withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                loaded = false;
                                // The whole container is hidden on failure, and showNativeAd does
                                // not change its visibility.
                                adContainer.setVisibility(View.GONE);
                            }
                        })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void loadNativeAdAtTop(Activity activity, LinearLayout adContainer){
        // No ad listener is attached, so a failed load leaves the container as it was.
        AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_ADMOB_NATIVE_ID")
                .forNativeAd((NativeAd ad) -> addNativeAdAtTop(activity ,adContainer, ad))
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void showNativeAd(Activity activity, LinearLayout adContainer, NativeAd ad){
        loaded = true;
        NativeAdView nativeAdView = buildNativeAdView(activity, ad);
        // Removing the old views first leaves exactly one ad in the container.
        adContainer.removeAllViews();
        adContainer.addView(nativeAdView);
    }

    public static void addNativeAdAtTop(Activity activity, LinearLayout adContainer, NativeAd ad){
        NativeAdView nativeAdView = buildNativeAdView(activity, ad);
        // Index 0 puts the ad above the current children, so repeated calls stack the newest ad at
        // the top.
        adContainer.addView(nativeAdView, 0);
    }

    public static NativeAdView buildNativeAdView(Activity activity, NativeAd ad){
        // Inflated with no parent, because the caller attaches the view to its container.
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_exit_unified_ad, null);

        // Each asset view is registered with the NativeAdView before setNativeAd, so the ad
        // framework knows which view holds which asset.
        MediaView mediaView = nativeAdView.findViewById(R.id.native_ad_media);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.native_ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.native_ad_body));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.native_ad_advertiser));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.native_ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.native_ad_app_icon));

        ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());

        // A missing body or call to action is made INVISIBLE and keeps its space, while a missing
        // advertiser or icon below is made GONE and collapses.
        if (ad.getBody() == null){
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        }else{
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getAdvertiser() == null){
            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        }else{
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
        }

        if (ad.getCallToAction() == null){
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        }else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        }

        if (ad.getIcon() == null){
            nativeAdView.getIconView().setVisibility(View.GONE);
        }else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // The ad is attached last, after every asset view has been registered and filled.
        nativeAdView.setNativeAd(ad);
        return nativeAdView;
    }
}
