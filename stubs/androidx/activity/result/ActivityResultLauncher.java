// Stand-in for AndroidX ActivityResultLauncher (the options are framework ActivityOptions).
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    /**
     * Only this two-argument launch exists; AndroidX also has launch(input) and unregister().
     */
    public abstract void launch(I input, android.app.ActivityOptions options);
}
