// Small working stand-in for the Mobile Ads SDK's mediation native listener (gms.ads.mediation.MediationNativeListener); nothing here calls its members.
package com.google.android.gms.ads.mediation;

public interface MediationNativeListener {
}
