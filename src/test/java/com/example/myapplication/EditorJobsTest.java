/*
 * Drives MainActivity under Robolectric through its image jobs: opening a picture from a VIEW
 * intent, uploading through the picker, undo, quality change, saving through MediaStore, sharing,
 * and camera capture. Each job is chosen by tapping the input_output or quality toolbar icon and
 * then a row of its popup menu. The drawing surface is destroyed before each result arrives, as
 * when leaving for another app, and created again afterwards; the tests expect the new picture to
 * be drawn only once the surface is back. MySurfaceView.bitmapPool is static and holds pending and
 * undo pictures, so it is emptied before every test.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.magicart.watereffect.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {
    /**
     * UNDO to CAPTURE are row indices of the input_output menu. The capture row is listed only
     * when the device reports a camera. RED and BLUE are opaque ARGB colors.
     */
    static final int UNDO = 0, SAVE = 1, UPLOAD = 2, SHARE = 3, CAPTURE = 4, RED = 0xffff0000, BLUE = 0xff0000ff;
    /**
     * The activity under test, set by start or by a test that builds it directly.
     */
    MainActivity a;

    /** The device's MediaStore for these tests: files under external storage, their DATA path, openFile. */
    public static class Media extends ContentProvider {
        /**
         * A file's index in this list is the row id in the URI that insert returns, and query and
         * openFile look the file up by that id.
         */
        final ArrayList<File> files = new ArrayList<>();
        ContentValues last;

        @Override public boolean onCreate() { return true; }
        /**
         * The first insert gets id 0, the second id 1, and so on. The file is placed at external
         * storage / RELATIVE_PATH / DISPLAY_NAME.
         */
        @Override public Uri insert(Uri uri, ContentValues v) {
            // Kept so a test can check the MIME type the app asked for.
            last = v;
            File dir = new File(Environment.getExternalStorageDirectory(), v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            // Creates the folders now so that the later open for writing finds the parent
            // directory.
            dir.mkdirs();
            files.add(new File(dir, v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return ContentUris.withAppendedId(uri, files.size() - 1);
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] sa, String o) {
            // The cursor gets whatever columns the caller asked for, but every row has one value.
            // MatrixCursor.addRow throws when the lengths differ, so only one-column queries work.
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{files.get((int) ContentUris.parseId(u)).getPath()});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            // parseMode turns a mode string such as "w" or "rw" into the flags open() expects.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(u)), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public String getType(Uri u) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] sa) { return 0; }
        @Override public int delete(Uri u, String s, String[] sa) { return 0; }
    }

    @Before
    public void clearPool() {
        // The pool is static and outlives each activity, so entries from an earlier test would
        // break the emptiness and getFirst checks.
        MySurfaceView.bitmapPool.clear();
    }

    static void idle() {
        // Runs everything posted to the main looper, so clicks, loads and menu changes finish
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void png(OutputStream out, int color) throws IOException {
        // 40x20 with the long side horizontal, so the scaling and rotation checks below see a
        // landscape source.
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closing flushes the PNG; the capture test passes a ContentResolver stream that must be
        // closed before the result arrives.
        out.close();
    }

    /** A 40x20 image in app storage, reached through the app's FileProvider like a picked gallery item. */
    static Uri image(String name, int color) throws IOException {
        // The file is written before the URI is built, so the app can decode it through the
        // provider.
        png(new FileOutputStream(file(name)), color);
        return uri(name);
    }

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
    }

    static Uri uri(String name) {
        Context c = RuntimeEnvironment.getApplication();
        // The authority is the package name plus ".provider", the same one the share test expects
        // on the sent stream.
        return FileProvider.getPathStrategy(c, c.getPackageName() + ".provider").getUriForFile(file(name));
    }

    void start(Uri data) {
        // setup() takes the activity to resumed, and idle() lets the load of data finish before
        // the surface exists.
        a = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, data)).setup().get();
        // Only now is the surface created, so the view has somewhere to draw the loaded picture.
        idle();
        surface(true);
    }

    /** The system creates or destroys the drawing surface (leaving for another app and coming back). */
    void surface(boolean created) {
        // The shadow holder does not call callbacks by itself, so each registered one is invoked
        // directly.
        ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(a.surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : h.getCallbacks()) {
            if (created) cb.surfaceCreated(h); else cb.surfaceDestroyed(h);
        }
    }

    /** Taps a toolbar icon, then the popup menu's row. */
    void pick(int menuId, int row) {
        a.findViewById(menuId).performClick();
        idle();
        // The row lookup below needs the popup to be open; this fails early if the icon did not
        // open it.
        assertTrue(a.powerMenu.isShowing());
        // row is a child index of the list view, so every row it names must be laid out.
        a.powerMenu.menuListView.getChildAt(row).performClick();
        idle();
    }

    /** input_output -> upload, the picker answers with uri (or nothing), the editor comes back. */
    void upload(Uri uri) {
        pick(R.id.input_output, UPLOAD);
        // The picker request is read back from the shadow, and its action must be GET_CONTENT.
        Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, req.getAction());
        // The surface goes away before the result, as when the picker app covers the editor;
        // callers create it again.
        surface(false);
        // A null uri is answered as a cancel. The result Intent is never null, only its data.
        shadowOf(a).receiveResult(req, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().setData(uri));
    }

    int centre() {
        Bitmap b = a.surfaceView.bitmap;
        // Samples the middle of the shown bitmap: with a 541-pixel width that is x = 270.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void openImageFromIntentThenUpload() throws Exception {
        start(image("a.png", RED));
        // A nonzero address means the kernel was built during start.
        assertNotEquals(0, a.surfaceView.kernelAddress);
        assertEquals(RED, centre());
        upload(image("b.png", BLUE));
        // The camera feature has not been turned on, so only rows 0 to 3 are listed.
        assertEquals(4, a.powerMenu.menuListView.getCount()); // no camera, no capture row
        // 40x20 scaled so the short side is viewport_min_dim / 2, then turned upright for the portrait screen
        Bitmap loaded = MySurfaceView.bitmapPool.getFirst().bitmap;
        // The short side 20 times 27 gives 540 and the long side 40 times 27 gives 1080. The
        // picture is then turned upright, so width 540 and height 1080.
        assertEquals(540, loaded.getWidth());
        assertEquals(1080, loaded.getHeight());
        surface(true);
        // The new picture is drawn only after the surface comes back.
        assertEquals(BLUE, centre());
        // The shown bitmap is resampled to the kernel's width, not kept at the decoded size.
        assertEquals(a.surfaceView.kernelW, a.surfaceView.bitmap.getWidth());
    }

    @Test
    public void imageOpenedAtStartKeepsTheRotationItWasTurnedAt() throws Exception {
        // No idle and no surface here: the pool entry must already hold its rotation right after
        // setup.
        a = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, image("a.png", RED))).setup().get();
        assertEquals(Integer.valueOf(a.getDisplay().getRotation()), MySurfaceView.bitmapPool.getFirst().rotation);
    }

    @Test
    public void unreadableOrCancelledPickChangesNothing() {
        // The URI points at a file that was never written, so nothing decodes and nothing enters
        // the pool.
        start(uri("missing.png"));
        assertTrue(MySurfaceView.bitmapPool.isEmpty());
        // The blank bitmap shown instead is kept to prove that the later failed picks leave it in
        // place.
        Bitmap blank = a.surfaceView.bitmap;
        upload(null);
        surface(true);
        // A cancelled pick must not replace or rebuild the shown bitmap, even after the surface
        // comes back.
        assertSame(blank, a.surfaceView.bitmap);
        // An unreadable pick is the second failure case and must also leave the shown bitmap
        // untouched.
        upload(uri("missing.png"));
        surface(true);
        assertSame(blank, a.surfaceView.bitmap);
    }

    @Test
    public void undoBringsBackThePreviousImage() throws Exception {
        start(image("a.png", RED));
        upload(image("b.png", BLUE));
        surface(true);
        pick(R.id.input_output, UNDO);
        // Undo shows the red picture again and uses up the only undo entry, so the pool ends
        // empty.
        assertEquals(RED, centre());
        assertTrue(MySurfaceView.bitmapPool.isEmpty());
    }

    @Test
    public void undoWithNothingToUndoKeepsTheImage() throws Exception {
        start(image("a.png", RED));
        Bitmap shown = a.surfaceView.bitmap;
        pick(R.id.input_output, UNDO);
        // With an empty pool, undo must keep the very same bitmap instance, not a redrawn copy.
        assertSame(shown, a.surfaceView.bitmap);
    }

    @Test
    public void qualityRebuildsTheKernelAndKeepsTheImage() throws Exception {
        start(image("a.png", RED));
        // Start writes the default quality index 2 to the view's prefs.
        assertEquals(2, a.surfaceView.prefs.getInt("quality_index", -1));
        assertEquals(541, a.surfaceView.kernelW); // 320 px wide view at 1080 kernel px, / 2, made odd
        pick(R.id.quality, 0);
        // The quality popup lists five rows, and it still does after the pick.
        assertEquals(5, a.powerMenu.menuListView.getCount());
        assertEquals(0, a.surfaceView.prefs.getInt("quality_index", -1));
        // Index 0 sets scale 4, so the kernel is rebuilt narrower while the picture is kept and
        // resampled to the new width.
        assertEquals(4f, a.surfaceView.scale, 0f);
        assertEquals(271, a.surfaceView.kernelW); // 1080 / 4, made odd
        assertEquals(a.surfaceView.kernelW, a.surfaceView.bitmap.getWidth());
        assertEquals(RED, centre());
        // The toolbar icon follows the chosen quality; drawables are compared by their shared
        // constant state.
        assertSame(a.getDrawable(R.drawable.ic_quality_sd).getConstantState(),
                a.optionsMenu.findItem(R.id.quality).getIcon().getConstantState());
    }

    @Test
    public void sameQualityChangesNothing() throws Exception {
        start(image("a.png", RED));
        long kernel = a.surfaceView.kernelAddress;
        Bitmap shown = a.surfaceView.bitmap;
        // Picking the index already in use must not rebuild the kernel, replace the bitmap or push
        // an undo entry.
        pick(R.id.quality, 2);
        assertEquals(kernel, a.surfaceView.kernelAddress);
        assertSame(shown, a.surfaceView.bitmap);
        assertTrue(MySurfaceView.bitmapPool.isEmpty());
    }

    @Test
    public void saveWritesPngThroughMediaStore() throws Exception {
        // Must be registered before start, because saving goes through the ContentResolver and
        // MediaStore.AUTHORITY.
        Media media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        start(image("a.png", RED));
        pick(R.id.input_output, SAVE);
        // The toast reports success only after the write has gone through the provider.
        assertEquals(a.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("image/png", media.last.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        Bitmap saved = BitmapFactory.decodeFile(media.files.get(0).getPath());
        // Saving writes the kernel-sized bitmap: its width matches kernelW.
        assertEquals(a.surfaceView.kernelW, saved.getWidth());
        // Pixel (5, 5) checks that the color survived PNG encoding.
        assertEquals(RED, saved.getPixel(5, 5));
    }

    @Test
    public void shareSendsAJpegThroughTheFileProvider() throws Exception {
        // The provider is registered here too, though the shared file itself is read back through
        // the app's FileProvider.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The input is a blank 40x20 JPEG; only the format and size of the shared copy are
        // checked.
        try (OutputStream o = new FileOutputStream(file("a.jpg"))) { b.compress(Bitmap.CompressFormat.JPEG, 100, o); }
        start(uri("a.jpg"));
        pick(R.id.input_output, SHARE);
        // Sharing starts a chooser that wraps the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(a.getPackageName() + ".provider", stream.getAuthority());
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The shared stream is read through the app's own ContentResolver, which also checks that
        // the provider can open it.
        Bitmap shared = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(stream), null, o);
        assertEquals("image/jpeg", o.outMimeType);
        // Unlike saving, the shared JPEG is as wide as the view, not as the kernel.
        assertEquals(a.surfaceView.getWidth(), shared.getWidth());
    }

    void askCamera(int grant) {
        // With the camera feature on, the capture row exists at index 4.
        shadowOf(a.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        pick(R.id.input_output, CAPTURE);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, req.requestedPermissions[0]);
        // The shadow's permission state is set to match the answer before the callback, so a later
        // permission check in the activity agrees with it.
        if (grant == PackageManager.PERMISSION_GRANTED) shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        else shadowOf(a.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // Robolectric does not deliver the permission result itself, so the callback is called
        // with the recorded request code.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{grant});
        idle();
    }

    @Test
    public void captureLoadsThePhoto() throws Exception {
        start(image("a.png", RED));
        askCamera(PackageManager.PERMISSION_GRANTED);
        IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera writes to the EXTRA_OUTPUT URI, so the test writes a blue PNG there before
        // answering.
        png(a.getContentResolver().openOutputStream(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class)), BLUE);
        surface(false);
        // The result has no data Intent; the photo must be taken from the output URI.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        surface(true);
        // Once the surface is back, the captured blue photo replaces the red one.
        assertEquals(BLUE, centre());
    }

    @Test
    public void cameraDeniedShowsAMessage() throws Exception {
        start(image("a.png", RED));
        askCamera(PackageManager.PERMISSION_DENIED);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // A denial shows a dialog, not a toast; only part of its message is matched.
        assertTrue(message.getText().toString().contains("without a permission"));
    }
}
