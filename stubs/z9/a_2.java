// Stand-in for Firebase encoders' DataEncoder (not served), under the name the copied code in
// app/dispatch/MultiCallback uses.
package z9;

public interface a_2 {
}
