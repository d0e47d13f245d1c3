/*
 * Encrypts a string with DES and returns the result as Base64 text with no line breaks.
 */
package com.xr.xrsdk.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密（ECB/PKCS5Padding），结果为 URL 安全的 Base64
 */
public class DesUtil {

    public static String encrypt(String data, Charset charset, String key) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // DESKeySpec uses the first 8 bytes of the key in the given charset, so a shorter key
            // fails and surfaces as IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(key.getBytes(charset))));
            // The key and the data are encoded with the same charset, so changing the charset
            // changes both the key and the ciphertext.
            byte[] encrypted = cipher.doFinal(data.getBytes(charset));
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("DES encrypt failed", e);
        }
    }
}
