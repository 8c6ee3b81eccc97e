/*
 * Checks that ProfileStorage writes a settings document to SharedPreferences and reads it back.
 * Each stored key is the profile prefix followed by the setting key. Int and bool settings are
 * stored as floats, while each choice half is stored as an int. Loading only overwrites a setting
 * when its key is present and the stored value is not -1; otherwise the value already in the
 * target document is kept. Saving the current profile records the document id and also writes
 * every setting under the empty prefix; saveSetting then rewrites just one entry there.
 */
package app.effects;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import choices.ChoiceOptions;
import choices.ChoiceProperty;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import settings.SettingsDocument;
import values.BoolSetting;
import values.FloatSetting;
import values.IntSetting;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox with the other tests (the native library loads once)
public class ProfileStorageTest {
    /** A style with one setting of each kind: int, float, bool, choice pair. */
    public static SettingsDocument doc(int i, float f, boolean b, int c1, int c2) {
        // Entry positions are fixed: 0 is the int setting (max 50), 1 the float (max 1), 2 the
        // bool, and 3 the choice pair. check reads the entries back by these positions.
        return new SettingsDocument("s", "S", 0, new ArrayList<>(Arrays.asList(new IntSetting("i", "I", i, 50),
                new FloatSetting("f", "F", f, 1), new BoolSetting("b", "B", b), new ChoiceProperty(
                new ChoiceOptions("c1", "C1", c1, new ArrayList<>()), new ChoiceOptions("c2", "C2", c2, new ArrayList<>())))), 1);
    }

    static void check(SettingsDocument d, int i, float f, boolean b, int c1, int c2) {
        // The casts fail with ClassCastException if doc's entry order changes.
        assertEquals(i, ((IntSetting) d.entries.get(0)).value);
        assertEquals(f, ((FloatSetting) d.entries.get(1)).value, 0);
        assertEquals(b, ((BoolSetting) d.entries.get(2)).value);
        assertEquals(c1, ((ChoiceProperty) d.entries.get(3)).first.selected);
        assertEquals(c2, ((ChoiceProperty) d.entries.get(3)).second.selected);
    }

    @Test
    public void saveLoadRoundTrip() {
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("t", 0);
        // Profile "x" with setting key "i" is stored under "xi"; the choice halves go to "xc1" and
        // "xc2".
        ProfileStorage.saveProfile(p, "x", doc(7, 0.25f, true, 2, 1));
        assertEquals(7f, p.getFloat("xi", 0), 0);
        // true is written as the float 1.
        assertEquals(1f, p.getFloat("xb", 0), 0);
        assertEquals(2, p.getInt("xc1", 0));
        // The target starts with every value different, so all five must come from storage.
        check(ProfileStorage.loadProfile(p, "x", doc(1, 0.9f, false, 0, 0)), 7, 0.25f, true, 2, 1);
        // Nothing stored under "y", and a stored -1 counts as absent: the current values stay.
        check(ProfileStorage.loadProfile(p, "y", doc(1, 0.9f, false, 0, 3)), 1, 0.9f, false, 0, 3);
        // commit() writes synchronously, so the next load sees both -1 values.
        p.edit().putFloat("xf", -1).putInt("xc2", -1).commit();
        // xf and xc2 now hold -1, so f stays at the target's 0.5 and c2 at 3, while the rest still
        // load as saved.
        check(ProfileStorage.loadProfile(p, "x", doc(1, 0.5f, false, 0, 3)), 7, 0.5f, true, 2, 3);

        SettingsDocument d = doc(3, 0.5f, false, 1, 2);
        // Besides the "current_profile_id" entry, this writes all five values under the empty
        // prefix; the load below depends on that.
        ProfileStorage.saveCurrentProfile(p, d);
        assertEquals("s", p.getString("current_profile_id", null));
        ((ChoiceProperty) d.entries.get(3)).second.selected = 0;
        // Rewrites only the choice pair, so c2 becomes 0 and the other saved values stay.
        ProfileStorage.saveSetting(p, "", d.entries.get(3));
        // Every value the target starts with (0, 0, true, 0, 3) is replaced: 3, 0.5, false and 1
        // come from the saveCurrentProfile write, and 0 from saveSetting.
        check(ProfileStorage.loadProfile(p, "", doc(0, 0, true, 0, 3)), 3, 0.5f, false, 1, 0);
    }
}
