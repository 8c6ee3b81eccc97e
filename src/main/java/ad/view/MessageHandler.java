/*
 * Single-method callback interface that is handed one q_2 message.
 */
package ad.view;

import com.adcolony.sdk.q_2;

public interface MessageHandler {
    void handle(q_2 message);
}
