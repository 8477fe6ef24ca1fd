// Small working stand-in for Clearcut's internal flag content loader (gms.internal.clearcut.zzab): flags come from a map given at construction.
package com.google.android.gms.internal.clearcut;

import java.util.HashMap;
import java.util.Map;

public final class zzab {
    /** Guards loading into {@link #zzdi}. */
    public final Object zzdh = new Object();
    /** Cached flag map; null until loaded. */
    public volatile Map<String, String> zzdi;
    private final Map<String, String> source;

    public zzab(Map<String, String> source) {
        this.source = source;
    }

    /** Loads a fresh snapshot of the flags. */
    public Map<String, String> zzi() {
        return new HashMap<>(source);
    }
}
