// Small working stand-in for Google Analytics for Firebase's internal upload callback (gms.measurement.internal.zzen).
package com.google.android.gms.measurement.internal;

import java.util.List;
import java.util.Map;

public interface zzen {
    /** The server's answer to an upload: status code, or the error when the request failed; body and headers may be null. */
    void zza(String appId, int responseCode, Throwable error, byte[] response, Map<String, List<String>> headers);
}
