/*
 * A Runnable created with a MainThreadStub and Uri-related arguments; run only checks that the
 * stub's callback is non-null and throws NullPointerException otherwise.
 */
package connection.tasks;

import android.net.Uri;
import android.os.Bundle;

import java.util.Objects;

public class UriBundleTask implements Runnable {
    public final MainThreadStub owner;

    public UriBundleTask(MainThreadStub mainThreadStub, int i, Uri uri, boolean z, Bundle bundle) {
        this.owner = mainThreadStub;
    }

    @Override
    public void run() {
        Objects.requireNonNull(this.owner.callback);
    }
}
