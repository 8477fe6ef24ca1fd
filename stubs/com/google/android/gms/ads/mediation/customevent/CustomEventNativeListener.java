// Small working stand-in for the Mobile Ads SDK's custom event native listener (gms.ads.mediation.customevent.CustomEventNativeListener); nothing here calls its members.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventNativeListener {
}
