/*
 * On click, builds an ACTION_VIEW intent for the URL in the ad's x field, passes it to u0_2.g,
 * then passes the ad's t value to d() on i_2.d().c().
 */
package ad.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.adcolony.sdk.a1_2;
import com.adcolony.sdk.i_2;
import com.adcolony.sdk.u0_2;

public class OpenUrlClickListener implements View.OnClickListener {

    public final a1_2 ad;

    @Override
    public void onClick(View view) {
        u0_2.g(new Intent("android.intent.action.VIEW", Uri.parse(this.ad.x)));
        i_2.d().c().d(this.ad.t);
    }

    public OpenUrlClickListener(a1_2 ad) {
        this.ad = ad;
    }
}
