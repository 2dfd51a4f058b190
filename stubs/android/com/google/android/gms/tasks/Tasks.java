// Stand-in for Google Play services' com.google.android.gms.tasks.Tasks (not served here): makes
// completed tasks.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(@NonNull Exception e) {
        return new Task<>(null, e);
    }
}
