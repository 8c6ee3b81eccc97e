/*
 * Wraps the private SharedPreferences file that holds menu selections; the static instance must be
 * assigned before saveSelection stores anything.
 */
package powermenu;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public static PreferenceStore instance;
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("com.skydoves.powermenu", Context.MODE_PRIVATE);
    }
}
