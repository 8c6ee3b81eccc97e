/*
 * A row model whose view type is fixed at creation, while text and textColor stay public and can
 * be changed. Subclasses can override the getters, which here report a disabled row with no detail
 * text and no icons.
 */
package app.sectionlist;

import android.graphics.Color;
import android.text.SpannedString;

/** One row of a sectioned list; the getters give the plain defaults (no detail, no icons). */
public class ListItemViewModel {
    public enum ViewType {
        SECTION, SECTION_CENTERED, SIMPLE, DETAIL;

        /**
         * index mirrors ordinal, so SECTION is 0 and DETAIL is 3; reordering the constants changes
         * every index.
         */
        public final int index = ordinal();
    }

    public final ViewType viewType;
    public SpannedString text;
    public int textColor = Color.BLACK;

    public ListItemViewModel(ViewType viewType) {
        this.viewType = viewType;
    }

    public boolean isEnabled() {
        return false;
    }

    public SpannedString getDetailText() {
        return null;
    }

    public int getDetailColor() {
        return Color.BLACK;
    }

    public boolean isDetailBold() {
        return false;
    }

    public int getIconRes() {
        return 0;
    }

    public int getDetailIconRes() {
        return 0;
    }

    public int getDetailIconColor() {
        return 0;
    }
}
