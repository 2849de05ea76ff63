// Stand-in for datatransport's SynchronizationGuard (transport-runtime, not served), under the name
// the copied code in app/dispatch uses: its CriticalSection (a_3).
package s5;

public interface a_2 {
    interface a_3<T> {
        T f();
    }
}
