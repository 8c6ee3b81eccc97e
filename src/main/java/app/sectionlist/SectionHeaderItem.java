/*
 * Section header row: a SECTION-type list item whose text is the given string wrapped in a
 * SpannedString. toString prints that text for logs.
 */
package app.sectionlist;

import app.billing.LogMessageBuilder;

import android.text.SpannedString;

public class SectionHeaderItem extends ListItemViewModel {
    public SectionHeaderItem(String str) {
        super(ListItemViewModel.ViewType.SECTION);
        this.text = new SpannedString(str);
    }

    @Override
    public String toString() {
        return LogMessageBuilder.builderOf("SectionListItemViewModel{text=").append((Object) this.text).append("}").toString();
    }
}
