/*
 * Receives activity results for the startup screen; the type given at construction decides how the
 * result is read. Type 0 takes a permission grant and, if granted, opens the main activity with
 * the image URI saved in the capture_file preferences. Type 1 takes a permission grant and either
 * starts a capture or shows a dialog about the refusal. Any other type takes a picked image URI
 * and opens it in the main activity.
 */
package app.effects;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.example.myapplication.MainActivity;
import com.example.myapplication.StartupActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.media.ImageFileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ResultCallback2 implements ActivityResultCallback<Object> {
	public final int type;
	public final StartupActivity activity;
	public ResultCallback2(final StartupActivity activity, final int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(Object result) {
		switch (type) {
			case 0:
				Boolean isGranted = (Boolean) result;
				Objects.requireNonNull(activity);
				if ( isGranted ) {
					SharedPreferences sharedPrefs = activity.getSharedPreferences("capture_file", Context.MODE_PRIVATE);
					String fileUri = sharedPrefs.getString("file_uri","");
					// With no saved URI there is nothing to open, so the grant has no further
					// effect.
					if ( !fileUri.isEmpty() ) {
						Uri uri = Uri.parse(fileUri);
						Intent intent = new Intent(activity, MainActivity.class);
						intent.setData(uri);
						activity.startActivity(intent);
					}
				}
				break;
			case 1:
				Boolean granted = (Boolean) result;
				Objects.requireNonNull(activity);
				if ( granted ) {
					activity.do_capture(null);
				} else {
					ImageFileUtils.showMessageDialog(activity, "Application is unable to capture image without a permission...");
				}
				break;
			default:
				final Uri imageUri = (Uri) result;
				Objects.requireNonNull(activity);
				// A null URI, as when no image was chosen, ends here without starting anything.
				if (imageUri == null) break;

				InputStream inputStream;
				try {
					// The stream is opened and closed only to check that the URI can be read; an
					// IOException returns before the main activity starts.
					inputStream = activity.getContentResolver().openInputStream(imageUri);
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					FirebaseCrashlytics.getInstance().recordException(e);
					e.printStackTrace();
					return;
				}

				final Intent intent = new Intent(activity, MainActivity.class);
				intent.setData(imageUri);
				activity.startActivity(intent);
		}
	}
}
