// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.zzb): a cancellation token.
package com.google.android.gms.tasks;

public final class zzb {
    private volatile boolean requested;

    public boolean isCancellationRequested() {
        return requested;
    }

    public void cancel() {
        requested = true;
    }
}
