/*
 * Static helpers for image files and small UI tasks. They create a temporary capture file and
 * record its content URI, show a one-button message dialog, save the drawing surface to the
 * gallery, watermark a bitmap, decode a picked image within a size limit from remote config, and
 * read the Android ID and display rotation. The helpers are independent of each other. The only
 * state kept between calls is the capture URI in shared preferences.
 */
package app.media;

import app.billing.LogMessageBuilder;
import app.billing.StringJoiner;
import app.text.StringConcat;
import base.StartupHost;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.icu.text.SimpleDateFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.example.myapplication.MainActivity;
import com.example.myapplication.MainActivity2;
import com.example.myapplication.MySurfaceView;
import com.example.myapplication.WaterEffect;
import com.magicart.watereffect.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class ImageFileUtils {

    public static Uri createCaptureFile(StartupHost startupHost) throws IOException {
        // Locale.US keeps the timestamp digits ASCII whatever the device locale is.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String prefix = StringConcat.concat("CAPTURE_", timeStamp, "_");

        // createTempFile adds a unique part after the prefix, so two captures in the same second
        // still get different files. If the app-specific Pictures directory is null, Java falls
        // back to the default temp directory.
        File tempFile = File.createTempFile(prefix, ".jpg",
                startupHost.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        tempFile.deleteOnExit();

        // The authority is the package name plus ".provider". It has to match the declared
        // FileProvider, or no URI can be built. A content URI is returned instead of a raw path so
        // that other apps can be granted access to it.
        Uri uri = FileProvider.getPathStrategy(startupHost,
                startupHost.getApplicationContext().getPackageName() + ".provider")
                .getUriForFile(tempFile);

        // The URI is saved under file_uri in the private capture_file preferences so a later step
        // can read it back. apply writes in the background and does not block.
        startupHost.getSharedPreferences("capture_file", Context.MODE_PRIVATE)
                .edit()
                .putString("file_uri", uri.toString())
                .apply();

        return uri;
    }

    /**
     * The message, button text and listener are set directly on the builder's params. The listener
     * does nothing, so tapping the button only triggers the dialog's default dismissal.
     */
    public static void showMessageDialog(StartupHost startupHost, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(startupHost);
        AlertController.AlertParams params = builder.params;
        params.mMessage = message;
        params.mPositiveButtonText = "Got it";
        params.mPositiveButtonListener = NoOpClickListener.INSTANCE;

        AlertDialog dialog = builder.create();
        dialog.show();

        // The message view and the buttons exist only after show(), so this styling has to come
        // after it. Before show(), these lookups would return null.
        TextView textView = dialog.findViewById(android.R.id.message);
        textView.setTextSize(20.0f);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        // The positive button is taken from the dialog's internal controller. requireNonNull makes
        // a missing controller fail here with a NullPointerException.
        AlertController controller = dialog.mAlert;
        Objects.requireNonNull(controller);
        Button btn = controller.mButtonPositive;

        // Stretch the button across the full dialog width
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        btn.setLayoutParams(layoutParams);
        btn.setTextSize(20.0f);
    }

    public static Uri saveImage(MainActivity activity, MySurfaceView surface,
                                String folder, boolean isJpeg) throws IOException {
        Bitmap bitmap;
        // For JPEG, the surface is drawn into a new ARGB bitmap the size of the view. Otherwise
        // the surface's own bitmap from getCanvas() is compressed as it is.
        if (isJpeg) {
            bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
            surface.draw(new Canvas(bitmap));
        } else {
            bitmap = surface.getCanvas();
        }

        // Extension, MIME subtype and compression format all follow isJpeg. For example, false
        // gives png, image/png and PNG.
        String ext = isJpeg ? "jpeg" : "png";
        Bitmap.CompressFormat fmt = isJpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // The display name is WP_ followed by the timestamp, with no extension. MediaStore works
        // from the MIME type, and the pre-Q branch adds the extension itself.
        String name = LogMessageBuilder.builderOf("WP_").append(stamp).toString();

        OutputStream out;
        Uri uri;
        File file = null;

        // On Android Q and later, a MediaStore row is inserted under Pictures/folder, and the
        // stream is opened on that row's URI with no direct file path. That URI is what gets
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues cv = new ContentValues();
            cv.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
            cv.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + ext);
            cv.put(MediaStore.Images.ImageColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + folder);
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
            out = resolver.openOutputStream(uri);
        } else {
            // Before Q, the folder path is built under the public Pictures directory. mkdir
            // creates only the last directory level, so Pictures must already exist.
            String path = StringJoiner.joinStrings(new StringBuilder()
                    .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()),
                    File.separator, folder);
            if (!new File(path).exists()) {
                new File(path).mkdir();
            }
            file = new File(path, StringConcat.concat(name, ".", ext));
            out = new FileOutputStream(file);
            // uri stays null in this branch and is filled from the file after writing.
            uri = null;
        }

        // Quality 100 matters only for JPEG, because PNG is lossless and ignores it.
        bitmap.compress(fmt, 100, out);
        out.flush();
        out.close();

        // Only the pre-Q branch sets file. So only those saves are passed to the media scanner to
        // show up in the gallery, and they return a file URI.
        if (file != null) {
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, null);
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static Bitmap applyWatermark(Bitmap source) {
        Bitmap mark = BitmapFactory.decodeResource(WaterEffect.getAppContext().getResources(),
                R.drawable.watermark);
        // The copy keeps the source's size and config, so the source bitmap itself is never drawn
        // on.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0.0f, 0.0f, null);

        Paint paint = new Paint();
        // An alpha of 128 out of 255 draws the watermark at about half opacity.
        paint.setAlpha(128);

        // The clip bounds cover the whole bitmap, and the longer side is cut down to a centred
        // square. For example, 1000x1600 gives top 300 and bottom 1300, with the full width kept.
        Rect clip = canvas.getClipBounds();
        if (clip.height() > clip.width()) {
            clip.top = (clip.height() - clip.width()) / 2;
            clip.bottom = clip.top + clip.width();
        } else {
            clip.left = (clip.width() - clip.height()) / 2;
            clip.right = clip.left + clip.height();
        }
        // A null source rect scales the whole watermark into the square.
        canvas.drawBitmap(mark, null, clip, paint);
        return result;
    }

    public static Bitmap loadSampledBitmap(MainActivity2 activity, Uri uri) throws IOException {
        // The viewport_min_dim remote-config value, called L below, sets both the downsampling
        // threshold and the minimum size.
        long viewportLimit = activity.remoteConfig.getLong("viewport_min_dim");

        // From API P, one decode pass is enough because the header listener picks the target size
        // before any pixels are decoded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.Source src = ImageDecoder.createSource(activity.getContentResolver(), uri);
            return ImageDecoder.decodeBitmap(src, new SizeLimitingDecodeListener(viewportLimit, 2.0f));
        }
        else {
            BitmapFactory.Options opts = new BitmapFactory.Options();

            // First pass reads only the image bounds
            InputStream stream = activity.getContentResolver().openInputStream(uri);
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, opts);
            if (stream != null) stream.close();

            // A second stream is opened because the bounds pass has already consumed the first
            // one.
            InputStream stream2 = activity.getContentResolver().openInputStream(uri);
            // sampleSize doubles while both sides are still above sampleSize*L. For example,
            // 4000x3000 with L=1000 goes from 1 to 2 to 4, then stops because 4000 is not above
            // 4000.
            int sampleSize = 1;
            while (opts.outWidth > sampleSize * viewportLimit &&
                    opts.outHeight > sampleSize * viewportLimit) {
                sampleSize *= 2;
            }
            opts.inSampleSize = sampleSize;
            opts.inJustDecodeBounds = false;

            Bitmap bmp = BitmapFactory.decodeStream(stream2, null, opts);
            if (stream2 != null) stream2.close();

            // If either side ends up below L/2, the whole bitmap is scaled so its short side
            // becomes L/2. For example, 300x200 with L=1000 gives scale 1000/400 = 2.5, so
            // 750x500.
            boolean shouldUpscale = bmp.getWidth() < viewportLimit / 2.0f ||
                    bmp.getHeight() < viewportLimit / 2.0f;
            if (shouldUpscale) {
                float minSide = Math.min(bmp.getWidth(), bmp.getHeight());
                float scale = viewportLimit / (minSide * 2.0f);
                Matrix m = new Matrix();
                m.setScale(scale, scale);
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            }
            return bmp;
        }
    }

    public static String getAndroidId(Context ctx) {
        // This reads the secure setting stored under the key android_id.
        return Settings.Secure.getString(ctx.getContentResolver(), "android_id");
    }

    public static int getDisplayRotation(StartupHost host) {
        // Activity.getDisplay is available only from API R. Older versions go through the
        // WindowManager's default display.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                ? host.getDisplay().getRotation()
                : host.getWindowManager().getDefaultDisplay().getRotation();
    }
}
