/*
 * Encrypts text with AES. encrypt first calls initKey, which stores a 128-bit key from the seed in
 * the shared static fields, then encrypts the UTF-8 bytes of the text and returns them
 * Base64-encoded. The key is static, so every call replaces the key left by the previous call. Any
 * failure is reported to Crashlytics and gives a null result.
 */
package app.media;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static byte[] keyBytes;
    public static SecretKeySpec key;

    public static String encrypt(String plainText, String secretSeed) {
        // A null plaintext returns null before any key work. A null seed throws inside initKey, is
        // not caught there, and ends in the catch below.
        if (plainText == null) return null;
        try {
            initKey(secretSeed);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.getEncoder()
                    .encodeToString(
                            cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8))
                    );
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return null;
        }
    }

    // Derives a 128-bit AES key from the first 16 bytes of the seed's SHA-1 digest
    public static void initKey(String seed) {
        try {
            byte[] raw = seed.getBytes(StandardCharsets.UTF_8);
            keyBytes = MessageDigest.getInstance("SHA-1").digest(raw);
            keyBytes = Arrays.copyOf(keyBytes, 16);
            key = new SecretKeySpec(keyBytes, "AES");
        } catch (NoSuchAlgorithmException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
