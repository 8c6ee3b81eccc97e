/*
 * Handles the save-style button. It closes the dialog if it is showing, takes the typed name,
 * falling back to R.string.custom when the field is empty, and saves the current pager page's
 * style as "<name>.xml" under custom_styles in the app files directory. It then refreshes the
 * menu. An IOException is recorded with Crashlytics and printed rather than rethrown.
 */
package app.effects;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.example.myapplication.NewSettingActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.magicart.watereffect.R;

import java.io.File;
import java.io.IOException;

public class SaveStyleClickListener implements View.OnClickListener {

    public final NewSettingActivity activity;
    public final EditText nameInput;

    public SaveStyleClickListener(NewSettingActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View v) {
        if(activity.dialog != null && activity.dialog.isShowing()) activity.dialog.dismiss();
        String text = nameInput.getText().toString();
        if(text.isEmpty()) text = activity.getString(R.string.custom);

        try {
            File saveCustomDir = new File(activity.getFilesDir(), "custom_styles");
            // mkdir returns false when the directory already exists, and that case is not treated
            // as an error.
            if(!saveCustomDir.mkdir()){
                saveCustomDir.mkdir();
            }

            File save = new File(saveCustomDir, text + ".xml");
            int currentItem = ((ViewPager2) activity.findViewById(R.id.viewpager)).getCurrentItem();
            // The pager index is used directly on the static styles list, so the page order must
            // match that list.
            NewSettingActivity.styles.get(currentItem).save(save);

            activity.updateMenuItems();


        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
