// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task), not served here: the
// result of an asynchronous call (Firebase token, Remote Config fetch). Only the members the code
// calls. Listeners run on the main thread, as the real default executor does.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
