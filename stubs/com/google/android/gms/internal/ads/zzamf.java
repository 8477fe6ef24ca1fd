// Small working stand-in for the Mobile Ads SDK's internal byte reader (gms.internal.ads.zzamf): a byte[] with position and limit.
package com.google.android.gms.internal.ads;

public final class zzamf {
    private final byte[] data;
    private final int limit;
    private int position;

    public zzamf(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /** Bytes left to read. */
    public int zzd() {
        return limit - position;
    }

    public int zze() {
        return limit;
    }

    public int zzg() {
        return position;
    }

    public void zzh(int newPosition) {
        if (newPosition < 0 || newPosition > limit) throw new IllegalArgumentException("position " + newPosition);
        position = newPosition;
    }

    /** Skips {@code count} bytes. */
    public void zzk(int count) {
        zzh(position + count);
    }

    /** Unsigned byte. */
    public int zzn() {
        return data[position++] & 0xFF;
    }

    /** Unsigned 16-bit big-endian. */
    public int zzo() {
        return zzn() << 8 | zzn();
    }

    /** Signed 32-bit big-endian. */
    public int zzv() {
        return zzn() << 24 | zzn() << 16 | zzn() << 8 | zzn();
    }
}
