// Stand-in for Remote Config's ConfigContainer (firebase-config, not served), under the name the
// copied code in app/dispatch uses.
package com.google.firebase.remoteconfig.internal;

public class b_2 {
}
