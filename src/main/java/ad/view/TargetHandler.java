/*
 * Handler that only checks that its target is non-null, throwing NullPointerException if it is
 * null; the message is never read.
 */
package ad.view;

import com.adcolony.sdk.i0_2;
import com.adcolony.sdk.q_2;

import java.util.Objects;

public class TargetHandler implements MessageHandler {

    public final i0_2 target;

    @Override
    public void handle(q_2 message) {
        Objects.requireNonNull(this.target);
    }

    public TargetHandler(i0_2 target) {
        this.target = target;
    }
}
