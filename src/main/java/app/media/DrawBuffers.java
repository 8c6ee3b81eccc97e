/*
 * Allocates two offscreen layers of the same size: a full-colour ARGB_8888 bitmap and an 8-bit
 * alpha bitmap, each with its own canvas. It also sets up two paints that replace pixels instead
 * of blending: tintPaint uses the bk_ice colour from the app theme and maskPaint draws white.
 * clear() resets both layers to transparent so they can be drawn again.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.example.myapplication.WaterEffect;
import com.magicart.watereffect.R;

public class DrawBuffers {
    public Bitmap colorBitmap;
    public Bitmap alphaBitmap;
    public Canvas colorCanvas;
    public Canvas alphaCanvas;
    public Paint tintPaint;
    public Paint maskPaint;

    public DrawBuffers(int width, int height) {
        tintPaint = new Paint();
        maskPaint = new Paint();

        int iceColor = WaterEffect.getAppContext().getResources().getColor(
                R.color.bk_ice, WaterEffect.getAppContext().getTheme()
        );
        tintPaint.setColor(iceColor);
        // SRC mode overwrites the destination pixels, including their alpha, instead of
        // compositing onto them.
        tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        maskPaint.setColor(Color.WHITE);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        colorBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        alphaBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

        colorCanvas = new Canvas(colorBitmap);
        alphaCanvas = new Canvas(alphaBitmap);
    }

    public void clear() {
        colorBitmap.eraseColor(Color.TRANSPARENT);
        alphaBitmap.eraseColor(Color.TRANSPARENT);
    }
}
