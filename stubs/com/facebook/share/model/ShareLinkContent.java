//Stand-in for the Facebook share SDK: hands links to the system share chooser.
package com.facebook.share.model;

import android.net.Uri;

/**
 * A link to share.
 */
public class ShareLinkContent {

    public Uri contentUrl;

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        public Uri contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            ShareLinkContent content = new ShareLinkContent();
            content.contentUrl = contentUrl;
            return content;
        }
    }
}
