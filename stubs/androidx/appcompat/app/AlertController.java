// Stand-in for AndroidX AlertController: lays out message, custom view and positive button.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertController {
    /** The positive button, once installed. */
    public Button mButtonPositive;

    /**
     * Only message, custom view and positive button are laid out; AndroidX also builds a title,
     * icon, negative and neutral buttons and item lists.
     */
    void install(Dialog dialog, AlertParams p) {
        Context ctx = dialog.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        if (p.mMessage != null) {
            TextView message = new TextView(ctx);
            message.setId(android.R.id.message);
            message.setText(p.mMessage);
            int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
            message.setPadding(pad, pad, pad, pad);
            root.addView(message);
        }
        View custom = p.mView != null ? p.mView : p.mViewLayoutResId != 0 ? LayoutInflater.from(ctx).inflate(p.mViewLayoutResId, root, false) : null;
        if (custom != null) root.addView(custom);
        if (p.mPositiveButtonText != null) {
            LinearLayout buttons = new LinearLayout(ctx);
            mButtonPositive = new Button(ctx);
            mButtonPositive.setId(android.R.id.button1);
            mButtonPositive.setText(p.mPositiveButtonText);
            mButtonPositive.setOnClickListener(v -> {
                if (p.mPositiveButtonListener != null) p.mPositiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            });
            buttons.addView(mButtonPositive, new LinearLayout.LayoutParams(-2, -2));
            root.addView(buttons);
        }
        dialog.setContentView(root);
    }

    public static class AlertParams {
        final Context context;
        boolean cancelable = true;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public int mViewLayoutResId;
        public View mView;

        public AlertParams(Context context) {
            this.context = context;
        }
    }
}
