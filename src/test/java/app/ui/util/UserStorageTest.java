/*
 * Checks that UserStorage saves the current License under a key bound to the device's ANDROID_ID
 * and restores it from the same preference file. The stored text must not show the uid in plain
 * form. A second UserStorage on the same file reads the record back, so nothing depends on
 * in-memory state. hasPaidDevice looks only at the LicensedDevice whose id matches this device,
 * and once ANDROID_ID changes the saved record reads as absent.
 */
package app.ui.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.provider.Settings;

import app.model.License;
import app.model.LicensedDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox with the other tests (the native library loads once)
public class UserStorageTest {
    @Test
    public void encryptedRoundTrip() {
        Context c = RuntimeEnvironment.getApplication();
        // Set before the store is built; the id feeds the key used to write and read the record.
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        UserStorage store = new UserStorage(c, "t");
        assertNull(store.getCurrentUser());
        License user = new License("uid-1");
        LicensedDevice other = new LicensedDevice("dev2"), mine = new LicensedDevice("dev1");
        // A paid entry for another device must not count for this one.
        other.setPaid(true);
        user.getDevices().add(other);
        user.getDevices().add(mine);
        store.saveCurrentUser(user);
        assertFalse(c.getSharedPreferences("t", 0).getString("PREF_KEY_CURRENT_USER", "").contains("uid"));
        assertEquals("uid-1", new UserStorage(c, "t").getCurrentUser().getUid());
        // Only dev2 is paid, so this device has no paid entry yet.
        assertFalse(store.hasPaidDevice());
        mine.setPaid(true);
        // The record is saved again so the stored copy carries the new paid flag.
        store.saveCurrentUser(user);
        assertTrue(store.hasPaidDevice());
        // Another device id gives another key: the record cannot be read there.
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "dev9");
        // The same store instance now returns null, so the key is derived again from the current
        // ANDROID_ID on each read.
        assertNull(store.getCurrentUser());
    }
}
