/*
 * Closes a PopupWindow when a touch lands outside it and tells the host activity, through
 * cachedFlag, whether that touch fell on the anchor view. The anchor's drawing rectangle is moved
 * into root view coordinates and tested against the raw position of the touch.
 */
package app.ui.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.myapplication.MainActivity2;

public class TouchDismissListener implements View.OnTouchListener {

    public int anchorId;
    public PopupWindow popupWindow;
    public MainActivity2 hostActivity;

    public TouchDismissListener(MainActivity2 hostActivity, PopupWindow popupWindow, int anchorId) {
        this.popupWindow = popupWindow;
        this.hostActivity = hostActivity;
        this.anchorId = anchorId;
    }

    @Override
    public boolean onTouch(View anchorView, MotionEvent event) {
        // the touch event is ACTION_OUTSIDE when user first touches outside the popupWindow's boundary.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            // cachedFlag is left unchanged when no view has anchorId.
            Rect r = new Rect();
            View view = hostActivity.findViewById(anchorId);
            if(view != null) {
                view.getDrawingRect(r);
                ViewGroup root = null;
                View androidContent = hostActivity.findViewById(android.R.id.content);
                // Prefers the window's root view that holds the content view, and otherwise falls
                // back to the decor view's content view.
                if(androidContent != null)
                    root= androidContent.getRootView() instanceof ViewGroup
                        ? (ViewGroup) androidContent.getRootView()
                        : hostActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                else
                    root = hostActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                root.offsetDescendantRectToMyCoords(view, r);
                hostActivity.cachedFlag = r.contains((int)event.getRawX(), (int)event.getRawY());
            }

            // ACTION_OUTSIDE is consumed; every other action returns false and reaches the popup's
            // normal handling.
            return true;
        }
        return false;
    }
}
