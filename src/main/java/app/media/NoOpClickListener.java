/*
 * Shared dialog click listener that does nothing. A button using it only gets the dialog's default
 * dismissal.
 */
package app.media;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
