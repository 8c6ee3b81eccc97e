/*
 * Draws the launched activity's decor view into a bitmap of its laid-out size, then walks the view
 * tree and prints each visible view's class, id entry name and text, indented by depth.
 */
package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of starting the app (Robolectric stands in for the device): launches the
 * launcher activity, lets it settle, prints what it shows and writes target/startup.png.
 * Run: mvn test -Dtest=StartAppExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppExample {
    @Test
    public void start() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Idling first lets posted startup work and layout finish, so the root has a size;
        // createBitmap throws on a zero width or height.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the working directory, so target/ must exist there.
        File file = new File("target/startup.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // A view without an id prints none; any other view prints its resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
