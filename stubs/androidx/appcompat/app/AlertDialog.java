// Stand-in for AndroidX AlertDialog: a small working replacement built by AlertController.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class AlertDialog extends b_2 {
    public final AlertController mAlert = new AlertController();

    AlertDialog(Context context, AlertController.AlertParams params) {
        super(context);
        setCancelable(params.cancelable);
        mAlert.install(this, params);
    }

    public static class Builder {
        public final AlertController.AlertParams a;

        public Builder(Context context) {
            a = new AlertController.AlertParams(context);
        }

        /** create */
        public AlertDialog a() {
            return new AlertDialog(a.context, a);
        }

        /** setCancelable */
        public Builder b(boolean cancelable) {
            a.cancelable = cancelable;
            return this;
        }

        /** setView(layout) */
        public Builder c(int layoutResId) {
            a.o = layoutResId;
            a.p = null;
            return this;
        }

        /** setView(view) */
        public Builder d(View view) {
            a.p = view;
            a.o = 0;
            return this;
        }
    }
}
