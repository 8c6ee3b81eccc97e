// Stand-in for AndroidX ActionBar: wraps the framework action bar.
package androidx.appcompat.app;

/**
 * Unlike AndroidX's abstract ActionBar, this only forwards three calls to the framework bar.
 */
public class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayShowTitleEnabled(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    public void setDisplayHomeAsUpEnabled(boolean on) {
        bar.setDisplayHomeAsUpEnabled(on);
    }

    public void setDisplayShowHomeEnabled(boolean on) {
        bar.setDisplayShowHomeEnabled(on);
    }
}
