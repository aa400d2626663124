// Stand-in for Google Play services' Task (not served here): a task that is already complete.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.content.Context;

public class Task<T> {
    /** Makes the result, given the context of the listener's activity. */
    public interface Result<T> {
        T get(Context context);
    }

    private final Result<T> result;

    public Task(Result<T> result) {
        this.result = result;
    }

    /** The task is complete, so the listener is called at once on the caller's thread. */
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        listener.onSuccess(result.get(activity.getApplicationContext()));
        return this;
    }
}
