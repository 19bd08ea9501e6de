/*
 * Runs under Robolectric, which gives android.util.Base64 a working body on the JVM. The test
 * encrypts a known JSON string with AES/CBC/PKCS5Padding and Base64, then expects
 * QQ1602965165.decry to return that text with the same key and IV strings, and to return null with
 * empty ones.
 */
package com.app.xx1rjk33.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class QQ1602965165Test {
    @Test
    public void readsWhatAesCbcWroteWithTheKeyAndIvAndNothingWithoutThem() throws Exception {
        // Each string is 16 ASCII characters, so its UTF-8 bytes give a 128-bit AES key and the
        // 16-byte IV that CBC needs.
        String key = "0123456789abcdef";
        String iv = "fedcba9876543210";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        // The 16-byte plaintext gets a full extra padding block, making 32 bytes of ciphertext, or
        // 44 Base64 characters. Base64.DEFAULT also ends the text with a newline, so decry has to
        // accept line-ended input.
        String config = Base64.encodeToString(cipher.doFinal("{\"duration\":\"5\"}".getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);

        assertEquals("{\"duration\":\"5\"}", QQ1602965165.decry(config, key, iv));
        assertNull(QQ1602965165.decry(config, "", ""));
    }
}
