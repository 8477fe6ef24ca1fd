// Small working stand-in for ML Kit's internal lazy instance map (mlkit_common.zzks): one zzki per equal options, made on first use.
package com.google.android.gms.internal.mlkit_common;

import java.util.HashMap;
import java.util.Map;

public final class zzks {
    private final Map<zzjv, zzki> instances = new HashMap<>();

    public synchronized zzki get(zzjv options) {
        return instances.computeIfAbsent(options, zzki::new);
    }
}
