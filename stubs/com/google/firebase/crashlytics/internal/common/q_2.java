// Stand-in for Crashlytics' report with its file (not served), under the name the copied code in
// app/dispatch uses: c() the session id, b() the report file.
package com.google.firebase.crashlytics.internal.common;

import java.io.File;

public final class q_2 {
    private final String sessionId;
    private final File file;

    public q_2(String sessionId, File file) {
        this.sessionId = sessionId;
        this.file = file;
    }

    public String c() {
        return sessionId;
    }

    public File b() {
        return file;
    }
}
