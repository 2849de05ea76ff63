// Stand-in for datatransport's LogSourceMetrics (com.google.android.datatransport:transport-runtime,
// not served here), the item type of the copied ClientMetrics in o5/ConfigBundle.
package o5;

public final class c_2 {
}
