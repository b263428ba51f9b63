package com.welvarix.commonlibrary.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with Base64 text on the outside.
 * <p>
 * A key whose UTF-8 bytes are 16, 24 or 32 long is used as it is; any other key is replaced by the
 * MD5 digest of its bytes, so that 16 bytes are always available. The IV works the same way with
 * 16 bytes. The same string therefore always gives the same key, and decrypt undoes encrypt.
 */
public class AESUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Encrypts content and returns the cipher text as Base64 without line breaks. A null content
     * gives null.
     */
    public static String encrypt(String content, String key, String iv) throws Exception {
        if (content == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), ivSpec(iv));
        byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Decrypts Base64 cipher text made by {@link #encrypt(String, String, String)} with the same key
     * and IV. A null or empty text gives "", so a value that was never stored reads as empty; a
     * text that is not valid cipher text for this key throws.
     */
    public static String decrypt(String content, String key, String iv) throws Exception {
        if (content == null || content.length() == 0) {
            return "";
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key), ivSpec(iv));
        byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(decrypted, UTF_8);
    }

    private static SecretKeySpec keySpec(String key) throws Exception {
        byte[] bytes = key.getBytes(UTF_8);
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            bytes = md5(bytes);
        }
        return new SecretKeySpec(bytes, "AES");
    }

    private static IvParameterSpec ivSpec(String iv) throws Exception {
        byte[] bytes = iv.getBytes(UTF_8);
        if (bytes.length != 16) {
            bytes = md5(bytes);
        }
        return new IvParameterSpec(bytes);
    }

    private static byte[] md5(byte[] bytes) throws Exception {
        return MessageDigest.getInstance("MD5").digest(bytes);
    }
}
