/*
 * Robolectric tests of VideoPlay: given a video URI in its intent, the activity sets it on its
 * VideoView, starts playing, makes the player loop once prepared and toggles play and pause on
 * each tap. Without a URI it sets no video and no prepared listener, and a tap does not start
 * playback.
 */
package com.example.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPlayTest {
    /**
     * A down and an up at the same point 80 ms apart, a short tap.
     */
    static void tap(VideoView v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void playsLoopsAndTogglesOnTap() {
        Uri uri = Uri.parse("file:///sdcard/Movies/clip.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlay.class).setDataAndType(uri, "video/mp4");
        VideoPlay activity = Robolectric.buildActivity(VideoPlay.class, intent).setup().get();
        // Idling runs anything the activity queued on the main thread during setup before its
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals(uri.toString(), video.getVideoURIString());
        assertTrue(activity.videoView.isPlaying());

        // A fresh player is handed to the listener the activity registered, to check that the
        // listener turns looping on.
        MediaPlayer player = new MediaPlayer();
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());

        // Each tap flips the state: the first pauses the playing video, the second resumes it.
        tap(activity.videoView);
        assertFalse(activity.videoView.isPlaying());
        tap(activity.videoView);
        assertTrue(activity.videoView.isPlaying());
    }

    @Test
    public void staysEmptyWithoutUri() {
        VideoPlay activity = Robolectric.buildActivity(VideoPlay.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowVideoView video = shadowOf(activity.videoView);
        // With no data URI nothing is set on the view, so both the URI and the prepared listener
        // stay null.
        assertNull(video.getVideoURIString());
        assertNull(video.getOnPreparedListener());
        tap(activity.videoView);
        assertFalse(activity.videoView.isPlaying());
    }
}
