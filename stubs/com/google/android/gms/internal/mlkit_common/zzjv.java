// Small working stand-in for ML Kit's internal logging options (mlkit_common.zzjv): name, enableFirelog, firelogEventType, equal by value.
package com.google.android.gms.internal.mlkit_common;

import java.util.Objects;

public final class zzjv {
    public final String name;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public zzjv(String name, boolean enableFirelog, int firelogEventType) {
        this.name = name;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof zzjv)) return false;
        zzjv other = (zzjv) o;
        return name.equals(other.name) && enableFirelog == other.enableFirelog && firelogEventType == other.firelogEventType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, enableFirelog, firelogEventType);
    }
}
