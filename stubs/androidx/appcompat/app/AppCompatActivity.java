// Stand-in for AndroidX AppCompatActivity: the toolbar becomes the framework action bar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

/**
 * Backs the support action bar with the framework one, unlike AndroidX.
 */
public class AppCompatActivity extends androidx.fragment.app.FragmentActivity {
    private ActionBar supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) return null;
        if (supportActionBar == null || supportActionBar.bar != bar) supportActionBar = new ActionBar(bar);
        return supportActionBar;
    }
}
