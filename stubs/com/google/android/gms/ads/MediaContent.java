// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.MediaContent): the main image
// of a native ad, shown by MediaView.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public final class MediaContent {
    private final Drawable mainImage;

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public Drawable getMainImage() {
        return mainImage;
    }
}
