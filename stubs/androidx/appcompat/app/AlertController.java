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
    public Button w;

    void install(Dialog dialog, AlertParams p) {
        Context ctx = dialog.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        if (p.f != null) {
            TextView message = new TextView(ctx);
            message.setId(android.R.id.message);
            message.setText(p.f);
            int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
            message.setPadding(pad, pad, pad, pad);
            root.addView(message);
        }
        View custom = p.p != null ? p.p : p.o != 0 ? LayoutInflater.from(ctx).inflate(p.o, root, false) : null;
        if (custom != null) root.addView(custom);
        if (p.i != null) {
            LinearLayout buttons = new LinearLayout(ctx);
            w = new Button(ctx);
            w.setId(android.R.id.button1);
            w.setText(p.i);
            w.setOnClickListener(v -> {
                if (p.j != null) p.j.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            });
            buttons.addView(w, new LinearLayout.LayoutParams(-2, -2));
            root.addView(buttons);
        }
        dialog.setContentView(root);
    }

    public static class AlertParams {
        final Context context;
        boolean cancelable = true;
        /** message, positive button text and listener */
        public CharSequence f;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** custom view layout id, custom view */
        public int o;
        public View p;

        public AlertParams(Context context) {
            this.context = context;
        }
    }
}
