/*
 * Persists the current License as JSON in a private SharedPreferences file and answers whether
 * this device holds a paid license. From Android O on, the JSON is encrypted before saving and
 * decrypted on load with a key string derived from the device's Android ID, so saving and loading
 * must derive the key the same way. Older versions store plain JSON.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import app.model.License;
import app.model.LicensedDevice;
import app.media.AesEncryptor;
import app.media.ImageFileUtils;

import com.example.myapplication.WaterEffect;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Base64;

import javax.crypto.Cipher;

public class UserStorage {
    private static final String PREF_KEY_CURRENT_USER = "PREF_KEY_CURRENT_USER";
    public Context context;
    public final SharedPreferences prefs;

    public License getCurrentUser() {
        Gson gson = new Gson();
        String userData = prefs.getString(PREF_KEY_CURRENT_USER, null);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String android_id = ImageFileUtils.getAndroidId(WaterEffect.getAppContext());
            // The key string is the Android ID encrypted with itself, so it differs per device;
            // the literal is used when no ID is available.
            String keyStr = android_id != null ? AesEncryptor.encrypt(android_id, android_id) : "KEY_PLACEHOLDER";
            if (userData != null) {
                try {
                    AesEncryptor.initKey(keyStr);
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
                    cipher.init(Cipher.DECRYPT_MODE, AesEncryptor.key);
                    // Expects Base64 ciphertext; any failure, such as data saved under another
                    // key, is logged and treated as no stored user.
                    userData = new String(cipher.doFinal(Base64.getDecoder().decode(userData)));
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    ex.printStackTrace();
                    userData = null;
                }
            }
        }
        // Gson returns null for null input, so a missing or unreadable entry yields null.
        return gson.fromJson(userData, License.class);
    }

    public boolean hasPaidDevice() {
        // A true "firebase.test.lab" system setting counts as paid without any license.
        String testLab = Settings.System.getString(WaterEffect.appContext.get().getContentResolver(), "firebase.test.lab");
        if(Boolean.parseBoolean(testLab))
            return true;
        License life = getCurrentUser();
        // Otherwise the result is true only when a license device entry matches this device's
        // Android ID and is marked paid.
        if( life != null && life.getDevices() != null)
        for (LicensedDevice device : life.getDevices())
            if( device.getDeviceId().equals(ImageFileUtils.getAndroidId(context)) && device.getPaid())
                return true;
        return false;
    }

    public void saveCurrentUser(License user) {
        Gson gson = new Gson();
        // Saving null stores the JSON text "null", which loads back as null.
        String userData = user == null ? gson.toJson(null) : gson.toJson(user, License.class);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String android_id = ImageFileUtils.getAndroidId(WaterEffect.getAppContext());
            String keyStr = android_id != null ? AesEncryptor.encrypt(android_id, android_id) : "KEY_PLACEHOLDER";
            userData = AesEncryptor.encrypt(userData, keyStr);
        }

        prefs.edit().putString(PREF_KEY_CURRENT_USER, userData).apply();
    }

    public UserStorage(Context context, String storageName) {
        this.context = context;
        prefs = context.getSharedPreferences(storageName,
                Context.MODE_PRIVATE);
    }
}
