package app.player;

/** Wraps the provided {@link com.google.android.gms.internal.ads.ci} in a listener paired with an executor. */
public final class CiWrapperProvider implements Supplier {

  public final Provider<com.google.android.gms.internal.ads.ci> source;

  public CiWrapperProvider(WrapperModule module, Provider<com.google.android.gms.internal.ads.ci> ci) {
    this.source = ci;
  }

  @Override
  public final Object get() {
    // source must be a CiSourceProvider, or the cast throws ClassCastException.
    com.google.android.gms.internal.ads.ci ci = ((CiSourceProvider) this.source).holder.ci;

    // Each call builds a new listener; all share AdExecutors.executor.
    return new ListenerPair<>(
            new CiListener(ci), AdExecutors.executor);
  }
}
