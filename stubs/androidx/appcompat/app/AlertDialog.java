// Stand-in for AndroidX AlertDialog: a small working replacement built by AlertController.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class AlertDialog extends AppCompatDialog {
    public final AlertController mAlert = new AlertController();

    AlertDialog(Context context, AlertController.AlertParams params) {
        super(context);
        setCancelable(params.cancelable);
        mAlert.install(this, params);
    }

    /**
     * Only setCancelable and setView exist; AndroidX's Builder also sets title, message, buttons
     * and offers show(), so message and button here come only through params.
     */
    public static class Builder {
        public final AlertController.AlertParams params;

        public Builder(Context context) {
            params = new AlertController.AlertParams(context);
        }

        public AlertDialog create() {
            return new AlertDialog(params.context, params);
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setView(int layoutResId) {
            params.mViewLayoutResId = layoutResId;
            params.mView = null;
            return this;
        }

        public Builder setView(View view) {
            params.mView = view;
            params.mViewLayoutResId = 0;
            return this;
        }
    }
}
