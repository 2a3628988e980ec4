//Stand-in for the Google Mobile Ads SDK: answers locally with placeholder ads, no network.
package com.google.android.gms.ads.nativead;

/**
 * Native ad options; only the media aspect ratio, which is kept but unused.
 */
public class NativeAdOptions {
    public static final int NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2;

    public int mediaAspectRatio;

    public static class Builder {
        public NativeAdOptions options = new NativeAdOptions();

        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            options.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public NativeAdOptions build() {
            return options;
        }
    }
}
