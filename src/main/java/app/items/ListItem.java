/*
 * An entry holding only its id string; IconMenuItem adds a drawable to it.
 */
package app.items;

/** A power-menu entry named by id (PermissionResultCallback switches on it). */
public class ListItem {
    public final String id;

    public ListItem(String id) {
        this.id = id;
    }
}
