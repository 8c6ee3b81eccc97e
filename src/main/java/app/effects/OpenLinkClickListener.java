/*
 * Opens the link stored in an image button's content description in a browser on tap. If no app
 * can open it, the failure goes to Crashlytics, the link is copied to the clipboard under the
 * button's tag as its label, and the user is told.
 */
package app.effects;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.example.myapplication.MainActivity2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public final class OpenLinkClickListener implements View.OnClickListener {
	public final MainActivity2 activity;
	public final ImageButton linkButton;
	public OpenLinkClickListener(final MainActivity2 activity, final ImageButton linkButton) {
		this.activity = activity;
		this.linkButton = linkButton;
	}

	@Override
	public final void onClick(final View v) {
		Objects.requireNonNull(activity);
		// The content description serves as the URL, so every link button must set it; the tag
		// must also be set for the clipboard fallback.
		final Uri uri = Uri.parse(linkButton.getContentDescription().toString());
		final Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData data = ClipData.newPlainText(linkButton.getTag().toString(), linkButton.getContentDescription().toString());
			clipboard.setPrimaryClip(data);
			activity.showMessage("Unable to open browser. Link was copied to buffer");
		}
	}
}
