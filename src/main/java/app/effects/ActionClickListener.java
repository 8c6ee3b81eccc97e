/*
 * Handles a tap on one of two main-screen actions. Action 0 opens a chooser for writing an email
 * to the support address from resources; any other action value opens a promo video whose id comes
 * from remote config. When no app can handle an intent, the failure is recorded with Crashlytics
 * and the user is told. The video path tries three things in turn: the YouTube app scheme, then a
 * web URL, then copying that web URL to the clipboard.
 */
package app.effects;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.myapplication.MainActivity2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.magicart.watereffect.R;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
	public final int action;
	public final MainActivity2 activity;

	public ActionClickListener(final MainActivity2 activity, final int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		switch (action) {
			case 0:
				Objects.requireNonNull(activity);
				// A SENDTO intent with a mailto URI limits the chooser to apps that handle email,
				// and the address comes from a string resource.
				final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_mail)));
				try {
					activity.startActivity(Intent.createChooser(emailIntent, "Write message to support"));
				} catch (ActivityNotFoundException e) {
					FirebaseCrashlytics.getInstance().recordException(e);
					activity.showMessageRes(R.string.some_error);
				}
				break;
			default:
				final String videoId = activity.remoteConfig.getString("youtube_promo_video");
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
				intent.putExtra("force_fullscreen", true);
				// The browser intent is built up front, so it is ready if the app scheme finds no
				// handler.
				final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
				browserIntent.putExtra("force_fullscreen", true);
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					FirebaseCrashlytics.getInstance().recordException(ex);
					try {
						activity.startActivity(browserIntent);
					} catch (ActivityNotFoundException exc) {
						FirebaseCrashlytics.getInstance().recordException(exc);
						// This is the last resort when neither the app nor a browser can open the
						// link; the user can still paste it by hand.
						ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData data = ClipData.newPlainText("Youtube", "http://www.youtube.com/watch?v=" + videoId);
						clipboard.setPrimaryClip(data);
						activity.showMessage("Unable to open browser. Link was copied to buffer");
					}
				}

		}
	}
}
