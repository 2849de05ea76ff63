// Stand-in for the internals of WorkManager's ConstraintTrackingWorker (private in the served
// work-runtime) that the copied code in app/work/ConstraintCheckTask reads: its lock (v), whether its
// constraints are unmet (w), its result future (x), and b(), which ends the work with "retry".
package work;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingWorker {
    public final Object v = new Object();
    public volatile boolean w;
    public final ResultFuture x = new ResultFuture();

    public void b() {
        x.retry = true;
    }

    public static final class ResultFuture {
        public boolean retry;
        public ListenableFuture<ListenableWorker.Result> delegate;

        /** Completes this future with the delegate's. */
        public void m(ListenableFuture<ListenableWorker.Result> delegate) {
            this.delegate = delegate;
        }
    }
}
