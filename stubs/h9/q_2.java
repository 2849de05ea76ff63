// Stand-in for a Firebase components no-op DeferredHandler (not served), under the name the copied
// code in app/dispatch/MultiTaskCallback uses.
package h9;

public final class q_2 {
    public static final ga.a_2.a_3<Object> c = provider -> {
    };

    private q_2() {
    }
}
