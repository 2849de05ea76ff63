// Stand-in for datatransport CCT's LogResponse (not served), under the name the copied code in
// app/dispatch/MultiCallback uses: the wait before the next request (a).
package j5;

public final class b_2 {
    public final long a;

    public b_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }
}
