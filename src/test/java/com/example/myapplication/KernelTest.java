/*
 * Runs images through the native kernel that MySurfaceView builds once its surface is created, and
 * checks the pixels read back: an empty mask leaves the image as it was, a painted mask changes
 * only its own area, an unknown key and out-of-range function numbers leave the result as it was,
 * and the angle changes it.
 */
package com.example.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The kernel's rules through MySurfaceView's native methods, on the kernel the view builds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KernelTest {
    /**
     * Bit 2 of x^y flips every four pixels, so the two opaque colours form 4×4 squares: (0,0) to
     * (3,3) get the first colour and (4,0) the second.
     */
    static Bitmap checker(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) b.setPixel(x, y, ((x ^ y) & 4) == 0 ? 0xff2040c0 : 0xfff0e010);
        return b;
    }

    static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    /**
     * Each pass loads the image, applies the mask and angle, then steps until step returns 0 or
     * less. The cap of 500 makes a kernel that never settles fail instead of hang, and the extra
     * step checks that it stays settled before the result is copied into v.bitmap.
     */
    static int[] run(MySurfaceView v, Bitmap img, byte[] mask, int angle) {
        v.syncKernel(img);
        v.modifyVectorField(v.kernelAddress, mask, angle);
        int n = 0;
        while (v.step(v.kernelAddress) > 0) assertTrue(++n < 500);
        assertTrue(v.step(v.kernelAddress) <= 0);
        v.get_image_from_kernel();
        return pixels(v.bitmap);
    }

    @Test
    public void kernelRules() {
        MySurfaceView v = Robolectric.buildActivity(MainActivity.class).setup().get().surfaceView;
        shadowOf(Looper.getMainLooper()).idle();
        v.surfaceCreated(v.getHolder());
        assertEquals(0, v.deleteKernel(0));
        assertEquals(0, v.step(0));
        int kw = v.kernelW, kh = v.kernelH;
        Bitmap img = checker(kw, kh);
        int[] orig = pixels(img);
        byte[] mask = new byte[kw * kh]; // KernelThread's length; the half-res mask is its start
        assertArrayEquals(orig, run(v, img, mask, 0));

        // Rows use halfW as their stride, not kw: row 10 fills indices 10*halfW+10 up to
        // 10*halfW+39, so the block is 30×30.
        for (int y = 10; y < 40; y++) Arrays.fill(mask, y * v.halfW + 10, y * v.halfW + 40, (byte) -1);
        v.setVFFunction(v.kernelAddress, 1);
        int[] whirls = run(v, img, mask, 0);
        assertFalse(Arrays.equals(orig, whirls));
        // kw*(kh-1)-1 is the last pixel of the next-to-last row, far from the painted block, so it
        // keeps its colour.
        assertEquals(orig[kw * (kh - 1) - 1], whirls[kw * (kh - 1) - 1]);
        v.setProperty(v.kernelAddress, "no_such_key", 9f);
        v.setVFFunction(v.kernelAddress, 7);
        v.setCCFunction(v.kernelAddress, -1);
        assertArrayEquals(whirls, run(v, img, mask, 0));
        assertFalse(Arrays.equals(whirls, run(v, img, mask, 90)));

        // tint toward red: a flat grey only changes colour, in the painted part
        Bitmap grey = Bitmap.createBitmap(kw, kh, Bitmap.Config.ARGB_8888);
        grey.eraseColor(0xff808080);
        v.setCCFunction(v.kernelAddress, 1);
        v.setProperty(v.kernelAddress, "cc_strength", 1f);
        v.setColor(v.kernelAddress, Color.RED);
        int[] tinted = run(v, grey, mask, 0);
        int p = tinted[50 * kw + 50];
        assertTrue(Color.red(p) > 0x90 && Color.green(p) < 0x70 && Color.blue(p) < 0x70 && Color.alpha(p) == 0xff);
        assertEquals(0xff808080, tinted[kw * (kh - 1) - 1]);
    }
}
