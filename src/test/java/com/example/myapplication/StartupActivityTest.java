package com.example.myapplication;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.magicart.watereffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartupActivityTest {
    @Test
    public void launcherStarts() {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.animated_logo));
    }
}
