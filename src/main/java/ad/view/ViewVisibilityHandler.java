/*
 * For messages that match its AdEditText, makes the view VISIBLE (0) when the params' visible flag
 * is true and otherwise INVISIBLE (4), so the view keeps its layout space.
 */
package ad.view;

import android.widget.EditText;

import com.adcolony.sdk.d1_2;
import com.adcolony.sdk.q_2;

import java.util.Objects;

public class ViewVisibilityHandler implements MessageHandler {
    public final AdEditText view;

    @Override
    public void handle(q_2 message) {
        if (this.view.matches(message)) {
            EditText editText = this.view;
            Objects.requireNonNull(editText);
            editText.setVisibility(d1_2.l(message.b, "visible") ? 0 : 4);
        }
    }

    public ViewVisibilityHandler(AdEditText view) {
        this.view = view;
    }
}
