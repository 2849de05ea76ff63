// Stand-in for Firebase common's LibraryVersionComponent (not served), under the name the copied code
// in app/dispatch uses: its VersionExtractor interface (a_2).
package oa;

public final class g_2 {
    private g_2() {
    }

    public interface a_2<T> {
        String b(T context);
    }
}
