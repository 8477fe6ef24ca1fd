// Small working stand-in for ML Kit's internal per-options logger (mlkit_common.zzki): the instance the cache makes for one set of options.
package com.google.android.gms.internal.mlkit_common;

public final class zzki {
    public final zzjv options;

    public zzki(zzjv options) {
        this.options = options;
    }
}
