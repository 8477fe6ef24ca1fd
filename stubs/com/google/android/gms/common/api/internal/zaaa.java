// Small working stand-in for Play services' internal pending-call tracker (gms.common.api.internal.zaaa): completion sources still pending.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class zaaa {
    public final Set<TaskCompletionSource<?>> zab = Collections.synchronizedSet(new HashSet<>());
}
