/*
 * Dismisses the AlertDialog held in field b of the object from i_2.d().n() and sets that field to
 * null; the constructor ignores its controller argument.
 */
package ad.view;

import android.app.AlertDialog;

import com.adcolony.sdk.h0_2;
import com.adcolony.sdk.i_2;
import com.adcolony.sdk.l_2;

public class DialogDismisser implements Runnable {

    @Override
    public void run() {
        h0_2 manager = i_2.d().n();
        AlertDialog dialog = manager.b;
        if (dialog != null) {
            dialog.dismiss();
            manager.b = null;
        }
    }

    public DialogDismisser(l_2 controller) {
    }
}
