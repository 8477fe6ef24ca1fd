// Small working stand-in for ML Kit text recognition's internal function interface (mlkit_vision_text_common.zzu, Guava's Function).
package com.google.android.gms.internal.mlkit_vision_text_common;

public interface zzu<F, T> {
    T zza(F from);
}
