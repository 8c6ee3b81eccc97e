/*
 * Mutable pair of a bitmap and its boxed rotation, which may be null.
 */
package app.media;

import android.graphics.Bitmap;

public class BitmapEntry {
    public Bitmap bitmap;
    public Integer rotation;

    public BitmapEntry(Bitmap bitmap, Integer rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
