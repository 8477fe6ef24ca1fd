// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdLoader): a native load with
// a non-empty ad unit id gives a stand-in NativeAd, an empty one fails; results are posted to the
// main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The context and the AdRequest are ignored, and no network fetch is made. A non-empty ad unit id
 * always yields the same fixed headline, body, call to action and colour images. The Mobile Ads
 * SDK's AdLoader instead requests a served ad whose assets vary.
 */
public final class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                // 1 is the SDK's ERROR_CODE_INVALID_REQUEST.
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: empty ad unit id"));
                return;
            }
            NativeAd ad = new NativeAd("Stand-in ad", "Ad unit " + adUnitId, "Open",
                    new NativeAd.Image(new ColorDrawable(0xFF4285F4)),
                    new MediaContent(new ColorDrawable(0xFFDADCE0)), adListener);
            if (nativeListener != null) nativeListener.onNativeAdLoaded(ad);
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
