// Small working stand-in for the Mobile Ads SDK's internal track output (gms.internal.ads.zzox): takes sample bytes, then sample metadata.
package com.google.android.gms.internal.ads;

public interface zzox {
    /** Reads {@code length} bytes of sample data from {@code data}. */
    void zzy(zzamf data, int length);

    /** Ends a sample: its time, flags (1 = key frame), size, offset from the end of the written data, and crypto data. */
    void zzv(long timeUs, int flags, int size, int offset, Object cryptoData);
}
