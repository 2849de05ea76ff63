// Stand-in for Firebase components' Deferred (not served), under the name the copied code in
// app/dispatch uses: its DeferredHandler (a_3), told when the deferred value becomes available.
package ga;

public interface a_2<T> {
    interface a_3<T> {
        void b(b_2<T> provider);
    }
}
