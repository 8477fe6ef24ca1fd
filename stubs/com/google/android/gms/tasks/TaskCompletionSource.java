// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.TaskCompletionSource):
// the producer side of a task; its working task is the public field zza.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    public final zzw<TResult> zza = new zzw<>();

    public Task<TResult> getTask() {
        return zza;
    }

    public void setResult(TResult result) {
        zza.zzb(result);
    }

    public void setException(Exception e) {
        zza.zzc(e);
    }
}
