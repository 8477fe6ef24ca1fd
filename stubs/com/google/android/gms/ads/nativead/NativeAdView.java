// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.nativead.NativeAdView): holds
// the asset views the app registers; setNativeAd makes them report clicks and records the
// impression once the view is attached.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Unlike the Google Mobile Ads SDK, setNativeAd here replaces the click listener of each
 * registered view, and it records the impression once the view runs its posted messages, without
 * checking visibility.
 */
public class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View iconView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setNativeAd(NativeAd ad) {
        View.OnClickListener click = v -> ad.performClick();
        for (View v : new View[] {mediaView, iconView, headlineView, bodyView, callToActionView}) {
            if (v != null) v.setOnClickListener(click);
        }
        post(ad::recordImpression);
    }
}
