//Stand-in for Google's User Messaging Platform SDK: a local consent status and a plain dialog form.
package com.google.android.ump;

/**
 * Request parameters; the under-age tag is kept but unused.
 */
public class ConsentRequestParameters {
    public boolean tagForUnderAgeOfConsent;

    public static class Builder {
        public ConsentRequestParameters params = new ConsentRequestParameters();

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            params.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return params;
        }
    }
}
