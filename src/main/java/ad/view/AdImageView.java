/*
 * Image view that turns Android touch events into AdContainer touch messages. Each handled action
 * builds params with view and container coordinates and creates a began, moved, ended or cancelled
 * message addressed to the container's z value. A release strictly inside the view's width and
 * height counts as ended, and one on or past an edge counts as cancelled. isMatchingEvent lets
 * handlers such as ImageViewHandler check that an incoming message names this view's id, container
 * and session.
 */
package ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.adcolony.sdk.d1_2;
import com.adcolony.sdk.e1_2;
import com.adcolony.sdk.i_2;
import com.adcolony.sdk.k_2;
import com.adcolony.sdk.l_2;
import com.adcolony.sdk.q_2;
import com.adcolony.sdk.t_2;

import java.util.Objects;

public class AdImageView extends ImageView {
    public q_2 containerEvent;
    public k_2 adContainer;
    public String adSessionId;
    public String filePath;
    public int height;
    public int viewId;
    public int width;
    public int containerX;
    public int containerY;
    public boolean wasTouched;
    public boolean dragEnabled;
    public boolean visible;

    /**
     * True only when the message's id, container_id and ad_session_id equal this view's viewId and
     * its container's y and A values respectively.
     */
    public static boolean isMatchingEvent(AdImageView imageView, q_2 message) {
        Objects.requireNonNull(imageView);
        e1_2 params = message.b;
        return d1_2.r(params, "id") == imageView.viewId && d1_2.r(params, "container_id") == imageView.adContainer.y && params.p("ad_session_id").equals(imageView.adContainer.A);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        t_2 controller = i_2.d();
        l_2 adManager = controller.l();
        // Masking with 255 keeps the action code and drops the pointer-index bits, so a second
        // finger going down still reads as 5.
        int action = motionEvent.getAction() & 255;
        // Only down, up, move, cancel, pointer down and pointer up (0, 1, 2, 3, 5, 6) are handled;
        // any other action returns false, so the event is not consumed.
        if (!(action == 0 || action == 1 || action == 3 || action == 2 || action == 5 || action == 6)) {
            return false;
        }
        // Touch coordinates are relative to this view, and adding containerX and containerY places
        // them in the container; for example, containerX 100 and x 20 give container_x 120.
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        e1_2 params = new e1_2();
        d1_2.m(params, "view_id", this.viewId);
        d1_2.i(params, "ad_session_id", this.adSessionId);
        d1_2.m(params, "container_x", this.containerX + x);
        d1_2.m(params, "container_y", this.containerY + y);
        d1_2.m(params, "view_x", x);
        d1_2.m(params, "view_y", y);
        d1_2.m(params, "id", this.adContainer.getId());
        q_2 message;
        if (action == 0) {
            message = new q_2("AdContainer.on_touch_began", this.adContainer.z, params);
        } else if (action == 1) {
            // Unless the container's J flag is set, a release stores this session's entry from
            // adManager.f in the controller's n field before the message is created.
            if (!this.adContainer.J) {
                controller.n = adManager.f.get(this.adSessionId);
            }
            // Edges count as outside: with width 300, an x of 0 or 300 gives on_touch_cancelled,
            // while an x from 1 to 299 with y also inside the height gives on_touch_ended.
            message = (x <= 0 || x >= this.width || y <= 0 || y >= this.height) ? new q_2("AdContainer.on_touch_cancelled", this.adContainer.z, params) : new q_2("AdContainer.on_touch_ended", this.adContainer.z, params);
        } else if (action == 2) {
            message = new q_2("AdContainer.on_touch_moved", this.adContainer.z, params);
        } else if (action == 3) {
            message = new q_2("AdContainer.on_touch_cancelled", this.adContainer.z, params);
        } else if (action == 5) {
            // index of the pointer that went down
            int pointerIndex = (motionEvent.getAction() & 65280) >> 8;
            d1_2.m(params, "container_x", this.containerX + ((int) motionEvent.getX(pointerIndex)));
            d1_2.m(params, "container_y", this.containerY + ((int) motionEvent.getY(pointerIndex)));
            d1_2.m(params, "view_x", (int) motionEvent.getX(pointerIndex));
            d1_2.m(params, "view_y", (int) motionEvent.getY(pointerIndex));
            message = new q_2("AdContainer.on_touch_began", this.adContainer.z, params);
        } else if (action == 6) {
            // index of the pointer that went up
            int pointerIndex = (motionEvent.getAction() & 65280) >> 8;
            // The inside-the-view test for a pointer-up uses the lifted pointer's own position,
            // not the primary pointer's.
            int x2 = (int) motionEvent.getX(pointerIndex);
            int y2 = (int) motionEvent.getY(pointerIndex);
            d1_2.m(params, "container_x", this.containerX + ((int) motionEvent.getX(pointerIndex)));
            d1_2.m(params, "container_y", this.containerY + ((int) motionEvent.getY(pointerIndex)));
            d1_2.m(params, "view_x", (int) motionEvent.getX(pointerIndex));
            d1_2.m(params, "view_y", (int) motionEvent.getY(pointerIndex));
            if (!this.adContainer.J) {
                controller.n = adManager.f.get(this.adSessionId);
            }
            message = (x2 <= 0 || x2 >= this.width || y2 <= 0 || y2 >= this.height) ? new q_2("AdContainer.on_touch_cancelled", this.adContainer.z, params) : new q_2("AdContainer.on_touch_ended", this.adContainer.z, params);
        } else {
            return true;
        }
        // Each handled branch ends here, calling b() on its message and returning true to consume
        // the event.
        message.b();
        return true;
    }

    /**
     * Width, height, container offsets and session id are not set here; while width and height are
     * 0, every release tests as outside and reports cancelled.
     */
    public AdImageView(Context context, q_2 containerEvent, int viewId, k_2 adContainer) {
        super(context);
        this.viewId = viewId;
        this.containerEvent = containerEvent;
        this.adContainer = adContainer;
    }
}
