package ad.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;

import com.adcolony.sdk.d1_2;
import com.adcolony.sdk.e1_2;
import com.adcolony.sdk.k_2;
import com.adcolony.sdk.q_2;

/** A text field inside an ad container; x and y are its alignment codes (0 start, 1 center, 2 end). */
public class AdEditText extends EditText {
    public int viewId;
    public k_2 adContainer;
    public int x;
    public int y;

    public AdEditText(Context context, int viewId, k_2 adContainer) {
        super(context);
        this.viewId = viewId;
        this.adContainer = adContainer;
    }

    /** True when the message's id, container_id and ad_session_id are this view's. */
    public boolean matches(q_2 message) {
        e1_2 params = message.b;
        return d1_2.r(params, "id") == viewId && d1_2.r(params, "container_id") == adContainer.y
                && params.p("ad_session_id").equals(adContainer.A);
    }

    public int gravityFor(boolean horizontal, int code) {
        if (code == 0) return horizontal ? Gravity.START : Gravity.TOP;
        if (code == 2) return horizontal ? Gravity.END : Gravity.BOTTOM;
        return horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
    }
}
