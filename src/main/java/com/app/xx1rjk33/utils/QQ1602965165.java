/*
 * One static method: key and iv are turned into bytes as UTF-8, so their byte lengths must suit
 * AES (16, 24 or 32 bytes for the key, exactly 16 for the iv) for init to succeed.
 */
package com.app.xx1rjk33.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Decrypts the configuration: Base64 text, AES/CBC/PKCS5Padding with the given key and iv. */
public class QQ1602965165 {

    /** The plain text, or null when the key, the iv or the data do not fit the cipher. */
    public static String decry(String data, String key, String iv) throws UnsupportedEncodingException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes("UTF-8")));
            // Text that is not valid Base64 raises IllegalArgumentException, which is caught below
            // with the cipher errors.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
