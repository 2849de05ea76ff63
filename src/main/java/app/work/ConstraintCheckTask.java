/*
 * Runnable that, while holding worker.v as a lock, calls worker.b() if worker.w is true and
 * otherwise passes the stored future to worker.x.m.
 */
package app.work;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

import work.ConstraintTrackingWorker;

public class ConstraintCheckTask implements Runnable {
    public final ListenableFuture<ListenableWorker.Result> callback;
    public final ConstraintTrackingWorker worker;

    public ConstraintCheckTask(ConstraintTrackingWorker worker,
        ListenableFuture<ListenableWorker.Result> callback) {
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reading w and calling the chosen branch under the same lock keeps the check and the call
        // together for any other code that synchronizes on v.
        synchronized (worker.v) {
            if (worker.w) {
                worker.b();
            } else {
                worker.x.m(callback);
            }
        }
    }
}
