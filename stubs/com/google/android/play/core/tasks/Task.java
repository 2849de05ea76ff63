// Stand-in for Play Core's tasks.Task (com.google.android.play:core), not served here: the result
// of a review request. Only the members the code calls.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
    public abstract boolean isSuccessful();

    public abstract ResultT getResult();

    public abstract Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener);
}
