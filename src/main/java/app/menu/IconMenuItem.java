/*
 * A power-menu entry that carries a drawable; the one-argument constructor leaves id null.
 */
package app.menu;

import android.graphics.drawable.Drawable;

import app.items.ListItem;

/** A menu entry shown as an icon only. */
public class IconMenuItem extends ListItem {
    public final Drawable icon;

    public IconMenuItem(Drawable icon) {
        this(null, icon);
    }

    public IconMenuItem(String id, Drawable icon) {
        super(id);
        this.icon = icon;
    }
}
