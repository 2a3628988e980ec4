//Stand-in for the Google Mobile Ads SDK: answers locally with placeholder ads, no network.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * A placeholder native ad with fixed texts and a plain color icon.
 */
public class NativeAd {
    public String headline = "Test ad";
    public String body = "Placeholder ad body.";
    public String advertiser = "Test advertiser";
    public String callToAction = "Open";
    public Image icon = new Image();

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public static class Image {
        public Drawable drawable = new ColorDrawable(Color.GRAY);

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
