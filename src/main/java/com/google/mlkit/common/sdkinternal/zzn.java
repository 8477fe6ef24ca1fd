package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that delegates to another executor and, when the delegate throws a
 * {@link RuntimeException}:
 *
 * <ul>
 *   <li>Cancels the given task if cancellation was requested.
 *   <li>Otherwise sets the exception on the completion source.
 * </ul>
 *
 * The exception is rethrown afterwards.
 */
public final class zzn implements Executor {

    public final Executor zza;
    public final com.google.android.gms.tasks.zzb zzb;
    public final com.google.mlkit.vision.text.zza zzc;
    public final TaskCompletionSource zzd;

    public zzn(Executor executor, com.google.android.gms.tasks.zzb cancellationToken,
     com.google.mlkit.vision.text.zza cancelable, TaskCompletionSource completionSource) {
        this.zza = executor;
        this.zzb = cancellationToken;
        this.zzc = cancelable;
        this.zzd = completionSource;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Only a failure thrown by the delegate's execute call is caught here.
        try {
            zza.execute(runnable);
        } catch (RuntimeException e) {
            // Cancellation is checked first, so a requested cancel ends the task as cancelled
            // instead of failed with this exception.
            if (zzb.isCancellationRequested()) {
                zzc.cancel();
            } else {
                zzd.zza.zzc(e);
            }
            // Rethrown after the task is resolved, so the caller of execute still sees the
            // rejection.
            throw e;
        }
    }
}
