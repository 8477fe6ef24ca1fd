// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdError): why a full-screen ad
// could not be shown.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
