/*
 * Forwards one activity lifecycle event to the g callback object on a ServiceContext's sdk, with
 * the constructor's int choosing which event. The task is handed to the t_2 superclass with the
 * same sdk and true. a() does the dispatch later, wrapping the Activity with ObjectWrapper and
 * passing the inherited q alongside it.
 */
package app.events;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.t_2;

import java.util.Objects;

public final class ActivityCallbackTask extends t_2 {
    /**
     * Picks the callback in a(): 0 started, 1 resumed, 2 paused, 3 stopped, and any other value,
     * negative ones included, destroyed.
     */
    public final int type;
    public final ServiceContext service;
    public final Activity activity;

    public ActivityCallbackTask(ServiceContext serviceContext, Activity activity, int i) {
        super(serviceContext.sdk, true);
        this.type = i;
        this.service = serviceContext;
        this.activity = activity;
    }

    @Override
    public final void a() throws RemoteException {
        switch (this.type) {
            case 0:
                // g is read when a() runs, not at construction, and requireNonNull throws
                // NullPointerException with the message "null reference" if it is unset at that
                // point.
                k_2 startCallbacks = this.service.sdk.g;
                Objects.requireNonNull(startCallbacks, "null reference");
                startCallbacks.onActivityStarted(ObjectWrapper.wrap(this.activity), this.q);
                break;
            case 1:
                k_2 resumeCallbacks = this.service.sdk.g;
                Objects.requireNonNull(resumeCallbacks, "null reference");
                resumeCallbacks.onActivityResumed(ObjectWrapper.wrap(this.activity), this.q);
                break;
            case 2:
                k_2 pauseCallbacks = this.service.sdk.g;
                Objects.requireNonNull(pauseCallbacks, "null reference");
                pauseCallbacks.onActivityPaused(ObjectWrapper.wrap(this.activity), this.q);
                break;
            case 3:
                k_2 stopCallbacks = this.service.sdk.g;
                Objects.requireNonNull(stopCallbacks, "null reference");
                stopCallbacks.onActivityStopped(ObjectWrapper.wrap(this.activity), this.q);
                break;
            default:
                k_2 destroyCallbacks = this.service.sdk.g;
                Objects.requireNonNull(destroyCallbacks, "null reference");
                destroyCallbacks.onActivityDestroyed(ObjectWrapper.wrap(this.activity), this.q);
                break;
        }
    }
}
