// Stand-in for Crashlytics' native component holder (not served), under the name the copied code in
// app/dispatch/MultiCallback uses: b holds the component once available.
package j9;

import java.util.concurrent.atomic.AtomicReference;

public final class b_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
