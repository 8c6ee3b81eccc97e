/*
 * Decodes the animated tree drawable on this background thread and hands the result to the host
 * through runOnUiThread, wrapped in a DispatchRunnable2 with this thread. If decoding throws an
 * IOException, the error is sent to Crashlytics and printed, and nothing is posted, so the host
 * never receives a drawable.
 */
package app.effects;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;

import com.example.myapplication.StartupActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.magicart.watereffect.R;

import base.StartupHost;

import java.io.IOException;

public class AnimationLoadThread extends Thread {
    public final StartupActivity activity;
    public final StartupHost callback;

    public AnimationLoadThread(StartupActivity activity, StartupHost callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImageDecoder.Source source = ImageDecoder.createSource(activity.getResources(),
                R.drawable.tree_anim);
        try {
            final AnimatedImageDrawable drawable = (AnimatedImageDrawable) ImageDecoder.decodeDrawable(source);
            callback.runOnUiThread(new DispatchRunnable2(this, drawable));
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
