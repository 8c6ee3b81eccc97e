package ad.view;

import android.app.Activity;

/** The activity full-screen ads are shown in. */
public class AdActivity extends Activity {
}
