/*
 * Robolectric tests of the video export path: each test paints a stroke on a generated picture and
 * opens the effect popup through paintedActivity, then presses the video and launch buttons and
 * checks what follows. The export runs on the VideoExportThread kept in surfaceView.stepper, so
 * tests join it and then poll the main looper until its posted results arrive. Outcomes are read
 * from shared Robolectric state (saved media-scan paths, latest toast), from Config.executions and
 * from real ffmpeg child processes of the test JVM. The host must have ffprobe on its PATH to
 * inspect the encoded file.
 */
package com.example.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import app.effects.ScanCompletedListener;
import app.effects.VideoExportThread;
import app.media.ImageFileUtils;
import com.arthenica.mobileffmpeg.Config;
import com.magicart.watereffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoExportTest {
    /**
     * Each test grants or denies this before building the activity, which decides whether the
     * video button opens its popup at once or first asks for the permission.
     */
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** MainActivity on a small picture, lowest quality, one stroke painted, effect popup open. */
    static MainActivity paintedActivity() throws Exception {
        // The picture is written as a file in the cache dir so the activity can open it through an
        // ACTION_VIEW intent with a file URI.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        Bitmap pic = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        // The multiply binds tighter than the shift, so red is x*8 and blue is y*6 over opaque
        // black; for x=10, y=5 that gives 0xff50001e.
        for (int y = 0; y < 40; y++) for (int x = 0; x < 30; x++) pic.setPixel(x, y, 0xff000000 | x * 8 << 16 | y * 6);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            pic.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        MySurfaceView v = a.surfaceView;
        v.prefs.edit().putInt("quality_index", 0).commit();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(v).getFakeSurfaceHolder();
        // The fake holder does not fire its callbacks by itself, so surfaceCreated is delivered by
        // hand before painting.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        // One stroke goes from a third to half of the laid-out size, all events sharing down time
        // t; a 300x600 view draws from (100,200) to (150,300).
        long t = SystemClock.uptimeMillis();
        int w = v.getWidth(), h = v.getHeight();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 3f, h / 3f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w / 2f, h / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w / 2f, h / 2f, 0));
        shadowOf(a).clickMenuItem(R.id.action_effect);
        // Idling runs whatever the menu click queued on the main thread before the popup is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.popupWindow.isShowing());
        return a;
    }

    /**
     * findViewById gives null when the popup's current content has no view with that id.
     */
    static View popupView(MainActivity a, int id) {
        return a.popupWindow.getContentView().findViewById(id);
    }

    /**
     * Only processes started under this JVM are seen; a process whose command the OS does not
     * report counts as an empty string and never matches.
     */
    static boolean ffmpegRunning() {
        return ProcessHandle.current().descendants()
                .anyMatch(p -> p.info().command().orElse("").contains("ffmpeg"));
    }

    @Test
    public void exportsPaintedImageAndPlaysIt() throws Exception {
        // With the permission already granted, the video button keeps the popup open instead of
        // requesting it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        MainActivity a = paintedActivity();
        popupView(a, R.id.video_button).performClick();
        assertTrue(a.popupWindow.isShowing());
        popupView(a, R.id.launch_button).performClick();
        VideoExportThread thread = a.surfaceView.stepper;
        // frameCount is fixed when the thread starts; the same 30 is later checked against the
        // frames ffprobe counts.
        assertEquals(30, thread.frameCount);
        // Waits at most 60 s; the next assertion fails if the thread was still running when the
        // wait timed out.
        thread.join(60000);
        assertFalse(thread.isAlive());
        Set<String> scanned;
        // Polls up to 600 times at 100 ms (about 60 s), idling the main looper each round so
        // posted scan callbacks run; stops at the first saved path.
        for (int i = 0; (scanned = ShadowMediaScannerConnection.getSavedPaths()).isEmpty() && i < 600; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, scanned.size());
        assertFalse(a.popupWindow.isShowing());
        // Null means no toast was shown at all during a successful export.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The bar ends one below frameCount, 29 for 30 frames.
        assertEquals(29, thread.progressBar.getProgress());
        File mp4 = new File(scanned.iterator().next());
        assertTrue(mp4.getPath().endsWith(".mp4"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                a.getString(R.string.app_name)), mp4.getParentFile());
        // csv=p=0 prints just the values, width and height before nb_read_frames, and
        // -count_frames makes ffprobe decode the stream to count them.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0",
                "-show_entries", "stream=nb_read_frames,width,height", "-of", "csv=p=0", mp4.getPath()).start();
        // Stdout is drained before waitFor so a full pipe cannot block the child.
        String out = new String(probe.getInputStream().readAllBytes()).trim();
        assertEquals(0, probe.waitFor());
        // The video is one pixel narrower and shorter than the kernel; with kernelW 65 and kernelH
        // 49 the expected line is "64,48,30".
        assertEquals((a.surfaceView.kernelW - 1) + "," + (a.surfaceView.kernelH - 1) + ",30", out);
        // Frames are kept in the cache dir under three-digit indexes; comparing frame 0 with frame
        // 15 shows the effect changes over time.
        Bitmap first = BitmapFactory.decodeFile(new File(a.getCacheDir(), "FRAME_000.jpg").getPath());
        assertFalse(first.sameAs(BitmapFactory.decodeFile(new File(a.getCacheDir(), "FRAME_015.jpg").getPath())));
        // The unpaid watermark is a square in the middle of a portrait frame, as it is on a landscape one.
        Bitmap black = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        black.eraseColor(0xff000000);
        Bitmap marked = ImageFileUtils.applyWatermark(black);
        // top starts past the last row and bottom before the first, so each pixel that is not
        // black narrows them to the marked band.
        int top = 200, bottom = -1;
        for (int y = 0; y < 200; y++) for (int x = 0; x < 100; x++) {
            if (marked.getPixel(x, y) != 0xff000000) { top = Math.min(top, y); bottom = Math.max(bottom, y); }
        }
        // The band's middle row must lie within 2 of row 100, the middle of the 200-row frame; a
        // band from 80 to 121 gives 100.
        assertEquals(100, (top + bottom) / 2, 2);

        Uri uri = Uri.fromFile(mp4);
        // The listener is called directly, as the media scanner would call it, to check that it
        // opens the player on the scanned file.
        new ScanCompletedListener(thread).onScanCompleted(mp4.getPath(), uri);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlay.class.getName(), started.getComponent().getClassName());
        assertEquals(uri, started.getData());
        assertEquals("video/mp4", started.getType());
    }

    @Test
    public void failedEncodingIsReported() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        MainActivity a = paintedActivity();
        // A plain file takes the path of the app's Movies folder, so the output cannot be written
        // there and the export must fail.
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        assertTrue(new File(movies, a.getString(R.string.app_name)).createNewFile());
        popupView(a, R.id.video_button).performClick();
        popupView(a, R.id.launch_button).performClick();
        a.surfaceView.stepper.join(60000);
        // Polls up to about 60 s until the failure closes the popup.
        for (int i = 0; i < 600 && a.popupWindow.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(a.popupWindow.isShowing());
        // Failure is reported with the some_error toast, nothing is scanned and no ffmpeg process
        // is left behind.
        assertEquals(a.getString(R.string.some_error), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertFalse(ffmpegRunning());
    }

    @Test
    public void cancelWhileEncodingStopsFfmpeg() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        MainActivity a = paintedActivity();
        popupView(a, R.id.video_button).performClick();
        popupView(a, R.id.launch_button).performClick();
        a.surfaceView.stepper.join(60000);
        // Waits up to 6000 sleeps of 1 ms for an ffmpeg execution to be registered, so the cancel
        // lands while encoding is under way.
        for (int i = 0; i < 6000 && Config.executions.isEmpty(); i++) Thread.sleep(1);
        popupView(a, R.id.cancel_button).performClick();
        // The popup closes at once on cancel, without waiting for ffmpeg to stop.
        assertFalse(a.popupWindow.isShowing());
        // Then waits up to about 60 s for the execution list to empty before checking no ffmpeg
        // child remains.
        for (int i = 0; i < 600 && !Config.executions.isEmpty(); i++) Thread.sleep(100);
        assertFalse(ffmpegRunning());
        // The pause and idle let any late callback post a scan or toast; a cancelled export must
        // produce neither.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelStopsExportAndClosesPopup() throws Exception {
        // Denying first makes the video button request the permission instead of opening its
        // popup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE);
        MainActivity a = paintedActivity();
        popupView(a, R.id.video_button).performClick();
        assertFalse(a.popupWindow.isShowing());
        assertEquals(WRITE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is simulated by granting in the shadow and then delivering the result for the
        // same request code, with 0 being PERMISSION_GRANTED.
        int code = shadowOf(a).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        a.onRequestPermissionsResult(code, new String[]{WRITE}, new int[]{0});
        assertTrue(a.popupWindow.isShowing());
        Bitmap before = a.surfaceView.bitmap;

        popupView(a, R.id.launch_button).performClick();
        VideoExportThread thread = a.surfaceView.stepper;
        // Cancel comes right after launch; the assertions below require the thread to have ended
        // by the time the click returns and no ffmpeg execution to have started.
        popupView(a, R.id.cancel_button).performClick();
        assertFalse(thread.isAlive());
        assertFalse(a.popupWindow.isShowing());
        assertTrue(Config.executions.isEmpty());
        assertFalse(ffmpegRunning());
        // After cancel the view's bitmap matches both the thread's snapshot and the image held
        // before export.
        assertTrue(thread.snapshot.sameAs(a.surfaceView.bitmap));
        assertTrue(before.sameAs(a.surfaceView.bitmap));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }
}
