// Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException (not served
// here), named by the copied Remote Config code in app/dispatch/MultiTaskCallback.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
    public FirebaseRemoteConfigFetchThrottledException(long throttleEndTimeMillis) {
        super("Fetch was throttled.");
    }
}
