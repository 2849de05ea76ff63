package app.player;

/** Class that provides access to a shared static config factory instance. */
public final class SharedInstanceHolder {
  /**
   * Created once during class initialisation and shared by all callers.
   */
  public static final ConfigFactory INSTANCE = new ConfigFactory();
}
