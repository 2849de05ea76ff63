// Stand-in for Firebase components' Provider (not served), under the name the copied code in
// app/dispatch uses.
package ga;

public interface b_2<T> {
    T get();
}
