/*
 * An EditText subclass whose query methods answer with fixed values: matches always returns false
 * and gravityFor always returns 0, whatever the input.
 */
package ad.view;

import android.content.Context;
import android.widget.EditText;

import com.adcolony.sdk.q_2;

/** A text field of an ad container; the plain SDK stand-in never creates one. */
public class AdEditText extends EditText {
    public int x;
    public int y;

    public AdEditText(Context context) {
        super(context);
    }

    public boolean matches(q_2 message) {
        return false;
    }

    public int gravityFor(boolean horizontal, int code) {
        return 0;
    }
}
