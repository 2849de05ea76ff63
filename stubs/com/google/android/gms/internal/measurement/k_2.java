// Stand-in for the measurement SDK's activity-lifecycle callbacks interface (play-services-measurement,
// not served), under the name the copied code in app/events/ActivityCallbackTask uses.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface k_2 {
    void onActivityStarted(ObjectWrapper<?> activity, long timestamp) throws RemoteException;

    void onActivityResumed(ObjectWrapper<?> activity, long timestamp) throws RemoteException;

    void onActivityPaused(ObjectWrapper<?> activity, long timestamp) throws RemoteException;

    void onActivityStopped(ObjectWrapper<?> activity, long timestamp) throws RemoteException;

    void onActivityDestroyed(ObjectWrapper<?> activity, long timestamp) throws RemoteException;
}
