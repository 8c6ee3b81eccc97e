package ad.view;

import com.adcolony.sdk.d1_2;
import com.adcolony.sdk.e1_2;
import com.adcolony.sdk.q_2;

public final class AdMessageSender {

    // Writes the flag into the params, then sends the reply for the message.
    public static void send(e1_2 params, String key, boolean value, q_2 message, e1_2 reply) {
        d1_2.n(params, key, value);
        // Sent only after params is written, so a shared object already holds the flag.
        message.a(reply).b();
    }
}
