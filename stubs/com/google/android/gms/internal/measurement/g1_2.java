// Stand-in for protobuf-lite's GeneratedMessageLite.Builder inside the measurement SDK (not served),
// under the name the copied code in app/events uses: q is the message being built, r whether it was
// handed out by h(), j() copies it before a change.
package com.google.android.gms.internal.measurement;

public abstract class g1_2<M extends h1_2, B extends g1_2<M, B>> {
    protected M q;
    protected boolean r;

    protected g1_2(M message) {
        this.q = message;
    }

    protected void j() {
    }

    public M h() {
        r = true;
        return q;
    }
}
