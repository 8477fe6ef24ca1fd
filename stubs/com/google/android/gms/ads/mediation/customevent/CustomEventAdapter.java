// Small working stand-in for the Mobile Ads SDK's custom event adapter (gms.ads.mediation.customevent.CustomEventAdapter); nothing here calls its members.
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}
