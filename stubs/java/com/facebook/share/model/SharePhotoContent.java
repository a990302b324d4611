// Stand-in for the Facebook Android SDK (com.facebook); written here from its callers.
package com.facebook.share.model;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos;

    private SharePhotoContent(List<SharePhoto> photos) {
        this.photos = photos;
    }

    /**
     * describe() exists only in this stub and passes only the photo count and the first bitmap's
     * size, not the image data.
     */
    @Override
    public Bundle describe() {
        Bundle b = new Bundle();
        b.putString("type", "photo");
        b.putInt("photos", photos.size());
        if (!photos.isEmpty() && photos.get(0).bitmap != null) {
            b.putInt("width", photos.get(0).bitmap.getWidth());
            b.putInt("height", photos.get(0).bitmap.getHeight());
        }
        return b;
    }

    public static final class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(new ArrayList<>(photos));
        }
    }
}
