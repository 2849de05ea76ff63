package app.work.delayed;

import java.util.HashMap;
import java.util.Map;

import work.WorkLogger;
import work.WorkTimer;

/**
 * Keeps track of delayed work for a {@link WorkScheduler}.
 */
public class DelayedWorkTracker {

  public static final String TAG = WorkLogger.tagWithPrefix("DelayedWorkTracker");

  public final WorkScheduler scheduler;
  public final WorkTimer timer;

  /**
   * Starts empty. Because it is a HashMap, each key holds at most one runnable, and a second put
   * replaces the first.
   */
  public final Map<String, Runnable> runnables;

  public DelayedWorkTracker(WorkScheduler scheduler, WorkTimer timer) {
    this.scheduler = scheduler;
    this.timer = timer;
    runnables = new HashMap<>();
  }

}
