// Stand-in for datatransport's SQLiteEventStore (com.google.android.datatransport:transport-runtime,
// not served), under the name the copied code in app/dispatch uses: its Function (b_2) and Producer
// (d_2) interfaces, its stored-event metadata (c_2) and its encoding constant (u).
package r5;

public final class o_2 {
    public static final h5.b_2 u = new h5.b_2("proto");

    public interface b_2 {
        Object a(Object obj);
    }

    public interface d_2 {
        Object f();
    }

    public static final class c_2 {
        public final String key;
        public final String value;

        public c_2(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }
}
