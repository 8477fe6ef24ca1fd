// Small working stand-in for Clearcut's internal Phenotype flag (gms.internal.clearcut.zzae); boolean switches are read from system properties.
package com.google.android.gms.internal.clearcut;

public final class zzae {
    /** The flag's name, its key in a provider's flag map. */
    public final String zzds;

    public zzae(String name) {
        this.zzds = name;
    }

    /** Whether the boolean switch {@code name} is set ("true"). */
    public static boolean zza(String name) {
        return Boolean.getBoolean(name);
    }
}
