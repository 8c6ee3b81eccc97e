/*
 * Receives the index and item of a selected menu entry.
 */
package powermenu;

public interface ItemCallback<T> {
    void onItemSelected(int index, T item);
}
