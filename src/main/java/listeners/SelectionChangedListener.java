/*
 * Told the index when the selection changes.
 */
package listeners;

public interface SelectionChangedListener {
    void onSelectionChanged(int index);
}
