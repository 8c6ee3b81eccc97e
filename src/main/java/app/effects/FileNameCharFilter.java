/*
 * Rejects the whole inserted chunk when any character in it is in the forbidden set, by returning
 * an empty replacement. Otherwise it returns null, which keeps the input as typed. For example,
 * pasting "a/b" inserts nothing.
 */
package app.effects;

import android.text.InputFilter;
import android.text.Spanned;

public final class FileNameCharFilter implements InputFilter {
    public static final FileNameCharFilter instance = new FileNameCharFilter();

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // reject input containing characters that are not allowed in file names
        if (source != null) {
            for (int k = start; k < end; k++) {
                if ("|\\?*<\":>+[]/'".indexOf(source.charAt(k)) >= 0) {
                    return "";
                }
            }
        }
        return null;
    }
}
