// Stand-in for the measurement SDK's activity-lifecycle callbacks interface (play-services-measurement,
// not served), under the name the copied code in app/events/ActivityCallbackTask uses.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface k_2 {
    void onActivityStarted(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityPaused(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityDestroyed(IObjectWrapper activity, long timestamp) throws RemoteException;
}
