// Stand-in for Google Play services' com.google.android.gms.tasks.Task (not served here): a result
// already known, or a failure; listeners are called on the main looper, as the real ones are.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Task<TResult> {
    private final TResult mResult;
    private final Exception mException;

    Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    @Nullable
    public TResult getResult() {
        return mResult;
    }

    @Nullable
    public Exception getException() {
        return mException;
    }

    @NonNull
    public Task<TResult> addOnCompleteListener(@NonNull final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
