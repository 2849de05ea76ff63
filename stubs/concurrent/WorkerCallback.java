// Stand-in for the future of the delegate worker's result (ListenableFuture<ListenableWorker.Result>
// in WorkManager), as the copied ConstraintTrackingWorker code in app/work names it.
package concurrent;

public interface WorkerCallback {
}
