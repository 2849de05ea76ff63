// Stand-in for protobuf-lite's GeneratedMessageLite inside the measurement SDK (not served), under the
// name the copied code in app/events uses: l(type) gives a message type's default instance, n(...) its
// dynamic method (3 = the message's schema info, which the stand-in does not have).
package com.google.android.gms.internal.measurement;

public abstract class h1_2 {
    public static <T extends h1_2> T l(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object n(int method, Object first, Object second) {
        throw new UnsupportedOperationException("No message info for " + getClass().getName());
    }
}
