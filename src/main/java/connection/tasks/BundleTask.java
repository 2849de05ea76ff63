/*
 * A Runnable tied to a MainThreadStub; running it only checks that the stub's callback is non-null
 * and throws if it is not.
 */
package connection.tasks;

import android.os.Bundle;

import java.util.Objects;

public class BundleTask implements Runnable {
    public final MainThreadStub owner;

    public BundleTask(MainThreadStub mainThreadStub, Bundle bundle) {
        this.owner = mainThreadStub;
    }

    @Override
    public void run() {
        Objects.requireNonNull(this.owner.callback);
    }
}
