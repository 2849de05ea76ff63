// Stand-in for a measurement SDK task base (play-services-measurement, not served), under the name
// the copied code in app/events uses: a Runnable whose work is a(); q is the time it was made.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public abstract class t_2 implements Runnable {
    public final long q;

    public t_2(Object sdk, boolean timed) {
        this.q = timed ? System.currentTimeMillis() : 0L;
    }

    public abstract void a() throws RemoteException;

    @Override
    public void run() {
        try {
            a();
        } catch (RemoteException e) {
            Log.w("FA", "Measurement call failed", e);
        }
    }
}
