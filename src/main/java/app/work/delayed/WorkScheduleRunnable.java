/*
 * Logs the work's id under the tracker's tag and then hands the WorkSpec to the tracker's
 * GreedyScheduler. It does this on whatever thread calls run().
 */
package app.work.delayed;

import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

/**
 * A runnable that will schedule work using the tracker's {@link WorkScheduler}.
 */
public class WorkScheduleRunnable implements Runnable{

  public final DelayedWorkTracker tracker;

  public final WorkSpec workSpec;

  public WorkScheduleRunnable(DelayedWorkTracker tracker,
      WorkSpec workSpec) {
    this.tracker = tracker;
    this.workSpec = workSpec;
  }

  @Override
  public void run() {
    Logger.get().debug(DelayedWorkTracker.TAG,
        String.format("Scheduling work %s", workSpec.id));
    // Scheduling happens only when run() is called, not at construction.
    tracker.scheduler.schedule(workSpec);
  }
}
