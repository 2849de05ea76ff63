// Stand-in for a library's weak-reference holder that the copied app/base/BaseGenericSource extends
// (its library is not in this build; no member of it is called).
package source;

public class ImmutableWeakReference<T> {
}
