/*
 * Checks the water effect end to end: a 32x32 checker image is opened through a file URI, a stroke
 * is painted across the upper part of the view, and the effect is applied from its popup. The
 * effect runs on the view's ticker thread, which the test waits on before comparing pixels. The
 * undo entry must hold the picture as it was before applying, and only pixels in the top 40% of
 * the kernel rows may differ afterwards.
 */
package com.example.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import com.magicart.watereffect.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectJobTest {
    @Test
    public void strokeThenApplyFlowsPaintedPixelsOnly() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The checker pattern gives the picture detail, so moved pixels show up as changed
            // values.
            KernelTest.checker(32, 32).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.fromFile(f));
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MySurfaceView v = a.surfaceView;
        // Called directly instead of through the holder's callbacks, so the view builds its bitmap
        // before the touches.
        v.surfaceCreated(v.getHolder());
        // The stroke runs at 20% of the view's height, well inside the 40% band checked below.
        float w = v.getWidth(), y = v.getHeight() * 0.2f;
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // DOWN at 0.2 of the width, MOVE at 0.4 and UP at 0.6 draw one horizontal stroke.
        for (int k = 0; k < 3; k++)
            v.onTouchEvent(MotionEvent.obtain(0, 0, acts[k], w * (0.2f + 0.2f * k), y, 0));
        int[] before = KernelTest.pixels(v.bitmap);

        shadowOf(a).clickMenuItem(R.id.action_effect);
        a.popupWindow.getContentView().findViewById(R.id.effect_button).performClick();
        // Waits up to 30 seconds for the effect thread, then idles the looper so anything it
        // posted to the main thread also runs.
        v.ticker.join(30000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(v.ticker.isAlive());
        // Applying pushes the pre-effect picture as an undo entry, so it must equal the snapshot
        // pixel for pixel.
        assertArrayEquals(before, KernelTest.pixels(MySurfaceView.bitmapPool.getFirst().bitmap)); // undo entry

        int[] after = KernelTest.pixels(v.bitmap);
        int changed = 0;
        for (int p = 0; p < before.length; p++) {
            // p / kernelW is the row of pixel p, which takes the pixels as stored row by row,
            // kernelW wide. Rows below 0.4 of kernelH must stay unchanged.
            if (p / v.kernelW < v.kernelH * 0.4f) changed += before[p] != after[p] ? 1 : 0;
            else assertEquals(before[p], after[p]);
        }
        // More than 1000 changed pixels shows the effect acted on the painted area rather than on
        // a few stray points.
        assertTrue(changed > 1000);
    }
}
