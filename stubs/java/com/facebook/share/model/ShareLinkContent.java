// Stand-in for the Facebook Android SDK (com.facebook); written here from its callers.
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

public final class ShareLinkContent extends ShareContent {
    private final Uri contentUrl;
    private final String quote;

    private ShareLinkContent(Uri contentUrl, String quote) {
        this.contentUrl = contentUrl;
        this.quote = quote;
    }

    /**
     * describe() exists only in this stub and flattens the link into share-screen extras; a
     * missing URL becomes the text "null".
     */
    @Override
    public Bundle describe() {
        Bundle b = new Bundle();
        b.putString("type", "link");
        b.putString("link", String.valueOf(contentUrl));
        b.putString("quote", quote);
        return b;
    }

    public static final class Builder {
        private Uri contentUrl;
        private String quote;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl, quote);
        }
    }
}
