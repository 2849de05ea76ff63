/*
 * Told the index of an item that was deselected.
 */
package listeners;

public interface ItemDeselectedListener {
    void onItemDeselected(int index);
}
