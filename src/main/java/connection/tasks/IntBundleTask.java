/*
 * A Runnable bound to a MainThreadStub whose run only requires the stub's callback to be non-null,
 * throwing NullPointerException when it is missing.
 */
package connection.tasks;

import android.os.Bundle;

import java.util.Objects;

public class IntBundleTask implements Runnable {
    public final MainThreadStub owner;

    public IntBundleTask(MainThreadStub mainThreadStub, int i, Bundle bundle) {
        this.owner = mainThreadStub;
    }

    @Override
    public void run() {
        Objects.requireNonNull(this.owner.callback);
    }
}
