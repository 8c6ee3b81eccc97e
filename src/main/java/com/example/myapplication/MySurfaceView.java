/*
 * Shows a native simulation kernel's image on a SurfaceView and records finger strokes in an
 * overlay. When the surface is created, the stored quality sets the scale through setScale.
 * setScale sizes the kernel from the viewport, replaces the native kernel, allocates the
 * half-resolution overlay and takes a pooled or fresh bitmap. It then replays every preference
 * through prefChangeListener so the new kernel gets all settings. Pixels move between kernel and
 * bitmap through pixelBuffer, whose address syncKernel and get_image_from_kernel point at kernel
 * memory. When the surface is destroyed, the threads stop, the bitmap is pooled with its
 * orientation and the kernel is deleted.
 */
package com.example.myapplication;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.media.BitmapEntry;
import app.media.BoundedDeque;
import app.media.DrawBuffers;
import app.media.ImageFileUtils;
import app.media.MediaConstants;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.magicart.watereffect.R;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Map;

import app.effects.KernelThread;
import app.effects.VideoExportThread;
import app.effects.ProfileStorage;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public MainActivity activity;
    public SharedPreferences prefs;

    //bitmaps kept across surface recreation
    public static BoundedDeque<BitmapEntry> bitmapPool = new BoundedDeque<>();
    //update UI as modified by changed shared preferences
    public SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                    // Applies one changed preference to the kernel. The menu item is looked up
                    // lazily because the options menu may not exist yet. Color returns early, so
                    // it never reaches the Float check. Every other Float preference is passed to
                    // setProperty under its own key, e.g. brush_radius 2.0.
                    if (qualityMenuItem == null && activity.optionsMenu != null)
                        qualityMenuItem = activity.optionsMenu.findItem(R.id.quality);
                    if (key.equals("vf_fun"))
                        setVFFunction(kernelAddress, prefs.getInt(key, -1));
                    if (key.equals("cc_fun"))
                        setCCFunction(kernelAddress, prefs.getInt(key, -1));
                    if (key.equals("color")) {
                        int col = prefs.getInt(key, 0);
                        setColor(kernelAddress, col);
                        return;
                    } else if (key.equals("quality_index"))
                        activity.updateQualityIcon();

                    if (prefs.getAll().get(key) instanceof Float) {
                        float propertyNewValue = prefs.getFloat(key, 0.0f);
                        setProperty(kernelAddress, key, propertyNewValue);
                    }
                }
            };
    public KernelThread ticker;                            //thread to tick time steps
    public VideoExportThread stepper;     //thread to record step chain
    public MenuItem qualityMenuItem = null;         //the prefs.quality MenuItem to check

    /**
     * 0 means no kernel: syncKernel and get_image_from_kernel then return early, and setScale
     * rebuilds whatever the scale.
     */
    public long kernelAddress = 0;          //memory address of kernel object
    /**
     * Divisor from getWH units to kernel cells; it also shrinks the brush radius in onTouchEvent.
     */
    public float scale = 0;                 //the scale of the kernel
    public Bitmap bitmap = null;           // Bitmap object for display
    public DrawBuffers overlay = null;             // buffers for pencil input at half kernel resolution
    public ByteBuffer pixelBuffer = null;  //array for storing bitmap pixels
    /**
     * Always odd once setScale has run.
     */
    public int kernelW = 0, kernelH = 0;   //kernel dimension
    /**
     * Half of the odd kernel size rounded up, e.g. 361 gives 181; the overlay and touch
     * coordinates use this grid.
     */
    public int halfW = 0, halfH = 0;       //kernel half dimensions
    public Rect clipRect = new Rect();     //Rect object that stores crop area for canvas painting

    /**
     * Both null means there is no previous point, so the next touch draws only a circle.
     */
    public Long last_x = null, last_y = null; // Stores the last queued screen coordinate to redraw between

    // native library loading and declarations
    static {
        System.loadLibrary("native-lib");
    }

    public native long createKernel(int w, int h, float scale);

    public native int deleteKernel(long kernel);

    public native int step(long kernel);

    public native void smoothMass(long kernel, float eX, float eY);

    public native void modifyVectorField(long kernel, byte[] canvas, int countThreads);

    public native void resetVectorField(long kernel);

    public native void setVFFunction(long kernel, int index);

    public native void setCCFunction(long kernel, int index);

    public native void setColor(long kernel, int color);

    public native void setProperty(long kernel, String key, float value);

    public native long GetImageAddress(long kernel, boolean grayScale);

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The cast requires this view to be placed in a MainActivity.
        activity = (MainActivity) getContext();
        this.prefs = activity.getSharedPreferences(
                activity.getPackageName(), // unique XML name
                Context.MODE_PRIVATE); // prevent sharing to other apps
        // first-run initialization:
        if (!this.prefs.contains("app_version")) {

            //choose quality option from API level and screen size:
            int qualityIndex = Build.VERSION.SDK_INT < Build.VERSION_CODES.P ?
                    ((WaterEffect.appContext.get()
                            .getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                            >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1) : 2;

            //choose quality for device levels:
            ActivityManager activityManager =
                    (ActivityManager) WaterEffect.appContext.get().getSystemService(Context.ACTIVITY_SERVICE);
            // Before the memory check, qualityIndex is 2 on Android P and later; on older versions
            // it is 2 for large or bigger screens and 1 otherwise. A low-memory device overrides
            // both with 0.
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            qualityIndex = memoryInfo.lowMemory ? 0 : qualityIndex; //quality box 0 for low memory device

            //set properties
            ProfileStorage.saveCurrentProfile(this.prefs, activity.loadStyle(0));
            // Writing app_version ends this first-run block, which runs only while that key is
            // absent.
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putInt("app_version", 23);
            edit.putInt("quality_index", qualityIndex);
            edit.putInt("color", getResources().getColor(R.color.blue, this.getContext().getTheme()));
            edit.putFloat("brush_radius", 2.0f);
            edit.putFloat("vector_field_influence", 20.0f);
            edit.apply();
        }
        this.prefs.registerOnSharedPreferenceChangeListener(prefChangeListener);

        this.getHolder().setFormat(PixelFormat.RGBA_8888);
        this.getHolder().addCallback(this);
        this.setFocusable(true); //to handle onTouch
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        activity.menuHandler.dismissTooltip(R.id.surfaceView);
        // The overlay is created in setScale, so touches must arrive only after the surface
        // exists.
        if (evt.getPointerCount() > 1 || (activity.popupWindow != null && activity.popupWindow.isShowing()) ) { //pop-up or second finger cancels the stroke
            overlay.clear();
            last_x =  null;
            last_y =  null;
            return true;
        }

        // Maps view pixels to the half-resolution overlay grid, e.g. with halfW 181 on a 1080-wide
        // view, x 540 gives round(90.5) = 91.
        long absolute_x = Math.round(((float) halfW * evt.getX()) / (float) this.getWidth());
        long absolute_y = Math.round(((float) halfH * evt.getY()) / (float) this.getHeight());

        // Tested before clamping, so a finger dragged past the edge ends the stroke instead of
        // drawing along the border.
        final boolean onCanvas = (absolute_x >= 0) && (absolute_y >= 0)
                && (absolute_x <= halfW) && (absolute_y <= halfH);
        absolute_x = Math.min(Math.max(absolute_x, 0), halfW);
        absolute_y = Math.min(Math.max(absolute_y, 0), halfH);

        if (evt.getAction() == MotionEvent.ACTION_UP || !onCanvas) {
            last_x =  null;
            last_y =  null;
        } else if (evt.getAction() == MotionEvent.ACTION_DOWN || evt.getAction()
                == MotionEvent.ACTION_MOVE) {
            // Radius in overlay cells, e.g. 20 at scale 2. Each shape goes to both the color and
            // alpha canvases with their own paints, which keeps them aligned.
            float radius = 40 / scale;

            overlay.colorCanvas.drawCircle(absolute_x, absolute_y, radius, overlay.tintPaint);
            overlay.alphaCanvas.drawCircle(absolute_x, absolute_y, radius, overlay.maskPaint);

            // Joins the previous point to this one with a quad of width 2·radius, so fast moves
            // leave no gaps between circles. (unit_dx, unit_dy) is the unit normal (dy,
            // -dx)/length: for dx 3 and dy 4 it is (0.8, -0.6).
            if( last_x != null && last_y != null){
                Long dx = absolute_x-last_x;
                Long dy = absolute_y-last_y;
                Long l=dx*dx+dy*dy;
                // Skipped when the point has not moved, since the length would be zero in the
                // division.
                if( l > 0 ){
                    float unit_dx= (float)dy/(float)Math.sqrt(l);
                    float unit_dy= (float)-dx/(float)Math.sqrt(l);

                    Path p = new Path();
                    p.moveTo(absolute_x+unit_dx*radius,absolute_y+unit_dy*radius);
                    p.lineTo(absolute_x-unit_dx*radius,absolute_y-unit_dy*radius);
                    p.lineTo((float)last_x-unit_dx*radius,(float)last_y-unit_dy*radius);
                    p.lineTo((float)last_x+unit_dx*radius,(float)last_y+unit_dy*radius);
                    p.lineTo(absolute_x+unit_dx*radius,absolute_y+unit_dy*radius);
                    overlay.colorCanvas.drawPath(p, overlay.tintPaint);
                    overlay.alphaCanvas.drawPath(p, overlay.maskPaint);
                }
            }

            last_x = absolute_x;
            last_y = absolute_y;
        }
        // Every touch event triggers a redraw, including those that reset the stroke.
        this.invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw canvas
        canvas.getClipBounds(clipRect);
        if (bitmap != null)
            canvas.drawBitmap(bitmap, null, clipRect, null);
        if (overlay != null && overlay.colorBitmap != null)
            canvas.drawBitmap(overlay.colorBitmap, null, clipRect, null);
    }

    //setup surface, kernel and bitmap
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The stored index picks an entry of MediaConstants.QUALITY_SCALES, and setScale builds
        // the kernel for this new surface at that scale.
        int quality_index = this.prefs.getInt("quality_index", 0);
        this.setScale(MediaConstants.QUALITY_SCALES[quality_index]);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Both threads are stopped before the kernel is deleted below.
        if (this.ticker != null) {
            this.ticker.stopAndWait();
        }
        if (stepper != null) {
            stepper.cancel();
        }

        //recycle the bitmap and kernel objects
        bitmapPool.addFirst(new BitmapEntry(bitmap, activity.sensorOrientation));
        // The bitmap was pooled with the current sensor orientation, so adjustBitmap can rotate it
        // to the display when the next surface is built.
        kernelAddress = deleteKernel(kernelAddress);
    }

    /**
     * Copies a bitmap into the simulation kernel
     * @param bitmap  Bitmap to copy, or null to copy the current display bitmap
     */
    public void syncKernel(Bitmap bitmap) {
        if (kernelAddress == 0)
            return;
        // Two passes copy the same pixels: i = 0 fills the kernel's color image, i = 1 its
        // grayscale image.
        for (int i = 0; i <= 1; ++i) {
            long sourceAddress = GetImageAddress(kernelAddress, i != 0);

            try {
                // Points the direct buffer at the kernel image, so copyPixelsToBuffer writes
                // straight into kernel memory; setScale set its capacity to kernelW*kernelH*4. If
                // this fails, the exception is recorded and the copy lands in the buffer's own
                // memory.
                Field addressField = Buffer.class.getDeclaredField("address");
                addressField.setAccessible(true);
                addressField.setLong(pixelBuffer, sourceAddress);
            } catch (NoSuchFieldException | IllegalAccessException nsfex) {
                FirebaseCrashlytics.getInstance().recordException(nsfex);
                nsfex.printStackTrace();
            }

            // Resets the position to 0, so each copy starts at the first pixel.
            pixelBuffer.rewind();
            // The display bitmap is refitted when its size no longer matches the kernel. A
            // passed-in bitmap is copied as given, so it must fit kernelW*kernelH*4 bytes.
            if (this.bitmap.getWidth() != this.kernelW || this.bitmap.getHeight() != kernelH) {
                this.bitmap = adjustBitmap(new BitmapEntry(this.bitmap, this.activity.sensorOrientation));
            }
            if (bitmap == null)
                this.bitmap.copyPixelsToBuffer(pixelBuffer);
            else bitmap.copyPixelsToBuffer(pixelBuffer);
        }
        // Runs once, after both images hold the new pixels.
        smoothMass(kernelAddress, 1, 1);
        resetVectorField(kernelAddress);
    }

    /**
     * Sets scale of canvas and rebuilds the kernel
     * @param scale new scale
     */
    public void setScale(float scale) {
        // An existing kernel is kept when the scale is unchanged or below 1; with no kernel, any
        // scale is applied.
        if (kernelAddress != 0 && (scale == this.scale || scale < 1)) //no change in scale or invalid scale
            return;
        this.scale = scale;
        Point wh = getWH();

        //change kernel dimensions
        kernelW = Math.round((float) wh.x / this.scale);
        if(kernelW%2 == 0) kernelW++;
        kernelH = Math.round((float) wh.y / this.scale);
        if(kernelH%2 == 0) kernelH++;
        halfW = (kernelW + 1) / 2;
        halfH = (kernelH + 1) / 2;

        //change kernel size
        pixelBuffer = ByteBuffer.allocateDirect( 0 );
        try {
            Field capacity = Buffer.class.getDeclaredField("capacity");
            capacity.setAccessible(true);
            capacity.setInt(pixelBuffer, kernelW * kernelH * 4);
        } catch (NoSuchFieldException | IllegalAccessException nsfex) {
            nsfex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(nsfex);
            pixelBuffer = ByteBuffer.allocateDirect( kernelW * kernelH * 4 );
        }
        // clear sets the limit to the raised capacity and the position to 0; the limit of the
        // empty buffer would otherwise block every copy.
        pixelBuffer.clear();
        kernelAddress = deleteKernel(kernelAddress);
        // The old kernel is deleted before the new one is created at kernelW by kernelH, with
        // screenDensity divided by scale as its third argument.
        kernelAddress = createKernel(kernelW, kernelH, MainActivity.screenDensity / this.scale);

        overlay = new DrawBuffers(this.halfW, this.halfH);
        // The newest pooled bitmap is reused, fitted to the new size and rotation; with an empty
        // pool a blank kernel-size bitmap is made.
        if (bitmapPool.size() > 0) {
            BitmapEntry first = bitmapPool.getFirst();
            bitmapPool.removeFirst();
            bitmap = adjustBitmap(first);
        } else {
            bitmap = Bitmap.createBitmap(kernelW, kernelH, Bitmap.Config.ARGB_8888);
        }
        // Replays every stored preference through the listener, so the new kernel receives the
        // color, function indices and float properties.
        for (Map.Entry<String, ?> keyval : this.prefs.getAll().entrySet())
            prefChangeListener.onSharedPreferenceChanged(this.prefs, keyval.getKey());
        invalidate();
    }

    public Bitmap adjustBitmap(BitmapEntry entry) {
        // Fits a stored bitmap to the kernel. It first rotates by the difference in quarter turns
        // between the stored rotation and the current display rotation, e.g. 1 - 0 gives 90
        // degrees. It then scales so the kernel is fully covered and crops the centre.
        Bitmap result = entry.bitmap;
        Integer bitmapRotationIndex = entry.rotation; //rotation in quarter turns, null if unknown
        if (bitmapRotationIndex != null) {
            int index = ImageFileUtils.getDisplayRotation(this.activity); //current display rotation
            int nSteps = bitmapRotationIndex - index;
            if (nSteps != 0) {
                Matrix matrix = new Matrix(); //rotate the bitmap to match index-up
                matrix.postRotate(nSteps * 90);
                result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(),
                        matrix, true);
            }
        }
        // Skipped while no kernel size is known, leaving only the rotation.
        if (result.getWidth() != kernelW || result.getHeight() != kernelH)
            if (kernelH > 0 && kernelW > 0) {
                int bitmapWidth = result.getWidth();
                int bitmapHeight = result.getHeight();
                double scaleW = kernelW / (double)(bitmapWidth);
                // The larger ratio makes both sides reach the kernel size. A 1000x500 bitmap for a
                // 361x781 kernel scales by max(0.361, 1.562) to 1562x781, then 361 columns are
                // kept from x = 600.
                scaleW = Math.max(scaleW, kernelH / (double)(bitmapHeight));
                int gW = (int) Math.round(bitmapWidth * scaleW);
                int gH = (int) Math.round(bitmapHeight * scaleW);

                result = Bitmap.createScaledBitmap(result, gW, gH, true);
                if (result.getWidth() > kernelW)
                    result = Bitmap.createBitmap(result,
                            (result.getWidth() - kernelW) / 2, 0,
                            kernelW, kernelH);
                if (result.getHeight() > kernelH)
                    result = Bitmap.createBitmap(result,
                            0,(result.getHeight() - kernelH) / 2,
                            kernelW, kernelH);
            }
        return result;
    }

    public Bitmap getCanvas() {return bitmap; }

    /**
     *  Viewport size scaled so that its shorter side matches the configured minimum dimension
     */
    public Point getWH() {
        float wViewport = this.getWidth();
        float hViewport = this.getHeight();

        // Scales the view so its shorter side equals the remote config value viewport_min_dim,
        // e.g. a 1080x2340 view with 720 gives 720x1560.
        float minDim = (float) activity.remoteConfig.getLong("viewport_min_dim");
        float scale =  minDim /Math.min(wViewport, hViewport);

        wViewport = Math.round(wViewport*scale);
        hViewport = Math.round(hViewport*scale);

        return new Point((int)wViewport, (int)hViewport);
    }

    /** get_image_from_kernel
     * Update the bitmap from the kernel image, unsynchronized
     */
    public void get_image_from_kernel() {
        if (kernelAddress == 0)
            return;
        // Reads back only the grayscale image, through the same address redirection as syncKernel.
        // The copy fills pixelBuffer's kernelW*kernelH*4 bytes only while the bitmap is
        // kernel-sized.
        long sourceAddress = GetImageAddress(kernelAddress, true);

        try {
            Field addressField = Buffer.class.getDeclaredField("address");
            addressField.setAccessible(true);
            addressField.setLong(pixelBuffer, sourceAddress);

        } catch (NoSuchFieldException | IllegalAccessException nsfex) {
            FirebaseCrashlytics.getInstance().recordException(nsfex);
            nsfex.printStackTrace();
        }

        pixelBuffer.rewind();
        bitmap.copyPixelsFromBuffer(pixelBuffer);
    }
}
