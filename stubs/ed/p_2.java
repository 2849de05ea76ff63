// Stand-in for an event-listener type and its factory (c_2) that the copied merged-callback class
// app/dispatch/MultiCallback (mode 21) takes (its library is not in this build; no member of it is
// called).
package ed;

public class p_2 {
    public interface c_2 {
    }
}
