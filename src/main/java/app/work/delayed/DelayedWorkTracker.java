/*
 * Holds what delayed work needs: a GreedyScheduler that finally schedules the work, a
 * RunnableScheduler timer and a map of Runnables keyed by string, which starts empty.
 * WorkScheduleRunnable uses its TAG and scheduler.
 */
package app.work.delayed;

import java.util.HashMap;
import java.util.Map;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.background.greedy.GreedyScheduler;

/**
 * Keeps track of delayed work for a {@link WorkScheduler}.
 */
public class DelayedWorkTracker {

  public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

  public final GreedyScheduler scheduler;
  public final RunnableScheduler timer;

  public final Map<String, Runnable> runnables;

  public DelayedWorkTracker(GreedyScheduler scheduler, RunnableScheduler timer) {
    this.scheduler = scheduler;
    this.timer = timer;
    runnables = new HashMap<>();
  }

}
