// Stand-in for the Facebook Android SDK (com.facebook); written here from its callers.
package com.facebook.share.model;

import android.os.Bundle;

public final class ShareVideoContent extends ShareContent {
    private final ShareVideo video;

    private ShareVideoContent(ShareVideo video) {
        this.video = video;
    }

    /**
     * describe() exists only in this stub and passes only the video's local URL, or null when no
     * video was set.
     */
    @Override
    public Bundle describe() {
        Bundle b = new Bundle();
        b.putString("type", "video");
        b.putString("video", video != null ? String.valueOf(video.localUrl) : null);
        return b;
    }

    public static final class Builder {
        private ShareVideo video;

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent(video);
        }
    }
}
