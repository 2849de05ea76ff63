// Stand-in for the measurement SDK's expression command enum (play-services-measurement, not
// served): only the commands the copied code in app/events names.
package com.google.android.gms.internal.measurement;

public enum zzbl {
    ADD,
    AND,
    NOT,
    OR
}
