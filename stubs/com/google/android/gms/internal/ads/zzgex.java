// Small working stand-in for the Mobile Ads SDK's internal immutable byte string (gms.internal.ads.zzgex).
package com.google.android.gms.internal.ads;

public final class zzgex {
    private final byte[] bytes;

    public zzgex(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** Byte at {@code index}. */
    public byte zza(int index) {
        return bytes[index];
    }

    /** Size in bytes. */
    public int zzc() {
        return bytes.length;
    }
}
