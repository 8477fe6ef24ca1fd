// Small working stand-in for ML Kit text recognition's internal sequential transforming list view (mlkit_vision_text_common.zzbu).
package com.google.android.gms.internal.mlkit_vision_text_common;

import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class zzbu<F, T> extends AbstractSequentialList<T> {
    private final List<F> fromList;
    private final zzu<? super F, ? extends T> function;

    public zzbu(List<F> fromList, zzu<? super F, ? extends T> function) {
        this.fromList = fromList;
        this.function = function;
    }

    @Override
    public int size() {
        return fromList.size();
    }

    @Override
    public ListIterator<T> listIterator(int index) {
        ListIterator<F> from = fromList.listIterator(index);
        return new ListIterator<T>() {
            @Override public boolean hasNext() { return from.hasNext(); }
            @Override public T next() { return function.zza(from.next()); }
            @Override public boolean hasPrevious() { return from.hasPrevious(); }
            @Override public T previous() { return function.zza(from.previous()); }
            @Override public int nextIndex() { return from.nextIndex(); }
            @Override public int previousIndex() { return from.previousIndex(); }
            @Override public void remove() { from.remove(); }
            @Override public void set(T t) { throw new UnsupportedOperationException(); }
            @Override public void add(T t) { throw new UnsupportedOperationException(); }
        };
    }
}
