// Stand-in for a listener interface that the copied merged-callback class app/dispatch/MultiCallback
// implements (its library is not in this build; no member of it is called).
package y2;

public interface d_2 {
}
