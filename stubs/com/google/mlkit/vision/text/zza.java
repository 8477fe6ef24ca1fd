// Stands in for ML Kit's cancelable of a text recognition (com.google.mlkit.vision.text.zza), which
// com.google.mlkit.common.sdkinternal.zzn cancels when its delegate rejects the work after a
// cancellation request. No outside package: it cancels the working task (zzw).
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.zzw;

public final class zza {
    private final zzw<?> task;

    public zza(zzw<?> task) {
        this.task = task;
    }

    public void cancel() {
        task.zzd();
    }
}
