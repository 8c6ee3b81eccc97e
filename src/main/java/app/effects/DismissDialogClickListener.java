/*
 * Closes the settings activity's dialog on tap; the null and isShowing checks make a tap do
 * nothing when no dialog is open.
 */
package app.effects;

import android.view.View;

import com.example.myapplication.NewSettingActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final NewSettingActivity activity;
    public DismissDialogClickListener(NewSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }
}
