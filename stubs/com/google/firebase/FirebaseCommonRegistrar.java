// Stand-in for Firebase common's FirebaseCommonRegistrar (not served): a(), its helper that makes a
// value safe for a user-agent entry, as the copied app/dispatch/InstallerCursorHandler calls it.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
