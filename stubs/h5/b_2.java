// Stand-in for datatransport's Encoding (not served), under the name the copied code in app/dispatch
// uses: the name of a payload encoding.
package h5;

public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
