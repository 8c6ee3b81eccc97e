/*
 * For messages that match its AdEditText, reads the integers x and y from the params and stores
 * them on the view. It then sets the gravity to the bitwise OR of gravityFor(true, x) and
 * gravityFor(false, y).
 */
package ad.view;

import com.adcolony.sdk.d1_2;
import com.adcolony.sdk.e1_2;
import com.adcolony.sdk.q_2;

import java.util.Objects;

public class ViewGravityHandler implements MessageHandler {
    public final AdEditText view;

    @Override
    public void handle(q_2 message) {
        if (this.view.matches(message)) {
            AdEditText view = this.view;
            Objects.requireNonNull(view);
            e1_2 params = message.b;
            view.x = d1_2.r(params, "x");
            view.y = d1_2.r(params, "y");
            view.setGravity(view.gravityFor(true, view.x) | view.gravityFor(false, view.y));
        }
    }

    public ViewGravityHandler(AdEditText view) {
        this.view = view;
    }
}
