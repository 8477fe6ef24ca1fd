// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdActivity): the full-screen
// page of the interstitial being shown. Tapping the ad reports a click; closing the page (Close,
// back, finish or destroy) reports the dismissal once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdActivity extends Activity {
    private static InterstitialAd showing;

    /** Opens the page for the ad; it stays reachable until dismissed. */
    public static void show(Activity from, InterstitialAd ad) {
        showing = ad;
        from.startActivity(new Intent(from, AdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(this);
        ad.setText("Stand-in ad\n" + (showing == null ? "" : showing.getAdUnitId()));
        ad.setOnClickListener(v -> {
            FullScreenContentCallback callback = showing == null ? null : showing.getFullScreenContentCallback();
            if (callback != null) callback.onAdClicked();
        });
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(ad);
        root.addView(close);
        setContentView(root);
    }

    @Override
    public void finish() {
        super.finish();
        dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) dismiss();
    }

    private static void dismiss() {
        InterstitialAd ad = showing;
        showing = null;
        FullScreenContentCallback callback = ad == null ? null : ad.getFullScreenContentCallback();
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }
}
