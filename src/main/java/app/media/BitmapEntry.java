package app.media;

import android.graphics.Bitmap;

public class BitmapEntry {
    public Bitmap bitmap;
    public Integer id;

    public BitmapEntry(Bitmap bitmap, Integer id) {
        this.bitmap = bitmap;
        this.id = id;
    }
}
