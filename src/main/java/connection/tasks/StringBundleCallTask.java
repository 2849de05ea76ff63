/*
 * A Runnable holding its MainThreadStub; run does nothing beyond a non-null check on the stub's
 * callback, which throws NullPointerException when absent.
 */
package connection.tasks;

import android.os.Bundle;

import java.util.Objects;

public class StringBundleCallTask implements Runnable {
    public final MainThreadStub owner;

    public StringBundleCallTask(MainThreadStub mainThreadStub, String str, Bundle bundle) {
        this.owner = mainThreadStub;
    }

    @Override
    public void run() {
        Objects.requireNonNull(this.owner.callback);
    }
}
