// Stand-in for Crashlytics' Utils (not served), under the name the copied code in app/dispatch uses: a,
// its background executor.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class u_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();

    private u_2() {
    }
}
