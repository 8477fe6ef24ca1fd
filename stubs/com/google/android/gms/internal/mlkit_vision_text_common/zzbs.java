// Small working stand-in for ML Kit text recognition's internal random-access transforming list view (mlkit_vision_text_common.zzbs).
package com.google.android.gms.internal.mlkit_vision_text_common;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public final class zzbs<F, T> extends AbstractList<T> implements RandomAccess {
    private final List<F> fromList;
    private final zzu<? super F, ? extends T> function;

    public zzbs(List<F> fromList, zzu<? super F, ? extends T> function) {
        this.fromList = fromList;
        this.function = function;
    }

    @Override
    public T get(int index) {
        return function.zza(fromList.get(index));
    }

    @Override
    public int size() {
        return fromList.size();
    }
}
