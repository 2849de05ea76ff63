package app.player;

import java.util.ArrayList;
import java.util.List;

/** Holds a media source together with its uid and the ids of its media periods. */
public final class MediaSourceHolder implements MediaSourceInfo {
  public final com.google.android.gms.internal.ads.kw mediaSource;
  public final List<MediaPeriodId> mediaPeriodIds;
  public final Object uid;

  /**
   * Start at 0 and false.
   */
  public int referenceCount;
  public boolean removed;

  public MediaSourceHolder(com.google.android.gms.internal.ads.mw source, boolean useLazyPreloading) {
    this.mediaSource = new com.google.android.gms.internal.ads.kw(source, useLazyPreloading);
    this.mediaPeriodIds = new ArrayList<>();
    // A fresh Object gives every holder a distinct uid, even when two wrap the same source.
    this.uid = new Object();
  }

  // MediaSourceInfo implementation.

  @Override
  public final Timeline getTimeline() {
    return this.mediaSource.n;
  }

  @Override
  public final Object getUid() {
    return uid;
  }
}
