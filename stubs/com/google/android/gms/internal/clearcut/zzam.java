// Small working stand-in for Clearcut's internal flag lookup interface (gms.internal.clearcut.zzam).
package com.google.android.gms.internal.clearcut;

public interface zzam {
    /** Looks the value up; null when absent. */
    Object zzp();
}
