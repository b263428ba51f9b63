package com.welvarix.php.youle.data.source.utils.net;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with one fixed app key, used for values the app keeps to itself (the
 * stored host URL, the live-room uid). Cipher text is written as upper-case hex so it can sit in
 * preferences and ids as is. The keyed variant with caller-given key and IV is
 * com.welvarix.commonlibrary.utils.AESUtil.
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "YOULE_NET_AESKEY".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "0020060001000900".getBytes(StandardCharsets.UTF_8);
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private static volatile AESUtil sInstance;

    private AESUtil() {
    }

    public static AESUtil getInstance() {
        if (sInstance == null) {
            synchronized (AESUtil.class) {
                if (sInstance == null) {
                    sInstance = new AESUtil();
                }
            }
        }
        return sInstance;
    }

    public String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        char[] hex = new char[out.length * 2];
        for (int i = 0; i < out.length; i++) {
            hex[i * 2] = HEX[(out[i] >> 4) & 0x0F];
            hex[i * 2 + 1] = HEX[out[i] & 0x0F];
        }
        return new String(hex);
    }

    public String decrypt(String hexCipher) throws Exception {
        int len = hexCipher.length() / 2;
        byte[] in = new byte[len];
        for (int i = 0; i < len; i++) {
            in[i] = (byte) Integer.parseInt(hexCipher.substring(i * 2, i * 2 + 2), 16);
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
    }
}
