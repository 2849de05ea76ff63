// Stand-in for a measurement SDK (Firebase Analytics) protobuf message, under the name the copied
// code in app/events uses (play-services-measurement is not served).
package com.google.android.gms.internal.measurement;

public class g0_2 extends h1_2 {
}
