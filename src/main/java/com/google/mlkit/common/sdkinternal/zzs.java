package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.internal.mlkit_common.zzjv;
import com.google.android.gms.internal.mlkit_common.zzki;
import com.google.android.gms.internal.mlkit_common.zzks;

/** The responsibility of this class is to provide the collection of common methods. */
public final class zzs {

    /**
     * Null becomes an IllegalArgumentException carrying the caller's message.
     */
    public static void zza(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Reads four bytes at {@code pos} as a little-endian unsigned 32-bit value. */
    public static long zzb(byte[] buffer, int pos) {
        // Each byte is masked before shifting so negative bytes don't sign-extend; bytes 01 00 00
        // 80 give 0x80000001 = 2147483649. Needs pos + 3 within the buffer.
        return ((long) buffer[pos] & 0xFF) | (((long) buffer[pos + 1] & 0xFF) << 8) |
                (((long) buffer[pos + 2] & 0xFF) << 16) |
                (((long) buffer[pos + 3] & 0xFF) << 24);
    }

    /** Writes the low four bytes of {@code value} at {@code pos} in little-endian order. */
    public static void zzd(byte[] buffer, long value, int pos) {
        // Bits above the low 32 are dropped; 0x100000002 writes 02 00 00 00.
        for (int i = 0; i < 4; i++) {
            buffer[pos + i] = (byte) (value & 0xFF);
            value >>= 8;
        }
    }

    public static zzks zza$com$google$android$gms$internal$mlkit_common$zzkt;

    /** Returns the cached instance for the "common" options, creating the cache on first use. */
    public static zzki zzb() {
        synchronized (zzs.class) {
            Boolean enableFirelog = Boolean.TRUE;
            Integer firelogEventType = 1;
            zzjv newOptions = new zzjv("common",
             enableFirelog, firelogEventType);
            synchronized (zzs.class) {
                // Created lazily under the class lock, so concurrent callers share one cache.
                if (zza$com$google$android$gms$internal$mlkit_common$zzkt == null) {
                    zza$com$google$android$gms$internal$mlkit_common$zzkt = new zzks();
                }
                return (zzki) zza$com$google$android$gms$internal$mlkit_common$zzkt.get(newOptions);
            }
        }
    }
}
