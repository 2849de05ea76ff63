// Stand-in for a library's generic source interface that the copied app/base/BaseGenericSource
// implements (its library is not in this build; no member of it is called).
package source;

public interface IGenericSource<T> {
}
