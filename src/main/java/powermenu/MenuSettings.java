/*
 * Plain holder of menu settings and their default values, with no behavior of its own.
 */
package powermenu;

import android.content.Context;

public abstract class MenuSettings {
    public Context context;
    public boolean autoDismiss = true;
    public androidx.lifecycle.LifecycleOwner lifecycleOwner = null;
    public int textSize = 12;
    public float elevation = 5.0f;
    public float padding = 5.0f;
    public int defaultIndex = 0;
}
