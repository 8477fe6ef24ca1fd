// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdListener): load and
// interaction events of an ad made by AdLoader.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
