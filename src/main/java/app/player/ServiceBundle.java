package app.player;

public class ServiceBundle {

  public final com.google.android.gms.internal.ads.qm appEventReporter;
  public final ImageLoader imageLoader;
  public final VisibilityTracker visibilityTracker;
  public final Dispatcher dispatcher;
  public final Storage storage;
  public final UiThread uiThread;
  public final SessionFactory sessionFactory;
  public final com.google.android.gms.internal.ads.ei signalProvider;

  public ServiceBundle(ServiceBundleBuilder v) {
    sessionFactory = v.sessionFactory;
    appEventReporter = v.appEventReporter;
    imageLoader = v.imageLoader;
    visibilityTracker = v.visibilityTracker;
    dispatcher = v.dispatcher;
    storage = v.storage;
    signalProvider = v.signalProvider;
    uiThread = v.uiThread;
  }


  /**
   * visibilityTracker listeners receive onStart before the uiThread listeners are notified.
   */
  public void start() {
    visibilityTracker.notifyListeners(BundleListener::onStart);
    uiThread.notifyListeners(new com.google.android.gms.internal.ads.pb_2(this));
  }

  public void stop() {
    // Only the image loader target is cleared; no other service is touched.
    imageLoader.setTarget(null);
  }
}
