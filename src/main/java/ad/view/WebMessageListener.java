/*
 * Receives messages on a WebMessagePort and splits each one at its first colon. When the prefix
 * equals the ad's z field, it parses the rest with d1_2.k and passes the result to f() on
 * i_2.d().q(). Null data, data without a colon and data with another prefix are dropped.
 */
package ad.view;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import com.adcolony.sdk.a1_2;
import com.adcolony.sdk.d1_2;
import com.adcolony.sdk.e1_2;
import com.adcolony.sdk.i_2;

import java.util.Objects;

public class WebMessageListener extends WebMessagePort.WebMessageCallback {
    public final a1_2 ad;

    @Override
    public void onMessage(WebMessagePort webMessagePort, WebMessage webMessage) {
        String data = webMessage.getData();
        if (data != null) {
            // Messages look like "<key>:<payload>"; only those carrying this ad's key are handled
            String[] split = data.split(":", 2);
            // The split limit of 2 keeps any later colons in the payload, so "k:{\"a\":1}" splits
            // into "k" and "{\"a\":1}".
            if (split.length == 2 && split[0].equals(this.ad.z)) {
                a1_2 ad = this.ad;
                String str = split[1];
                Objects.requireNonNull(ad);
                e1_2 payload = d1_2.k(str);
                i_2.d().q().f(payload);
            }
        }
    }

    public WebMessageListener(a1_2 ad) {
        super();
        this.ad = ad;
    }
}
