/*
 * Both public methods run the same rc4 routine, which undoes itself: encryRC4String encodes text
 * with the chosen charset, XORs it with the key stream and writes two hex digits per byte;
 * decryRC4 reads hex pairs back and decodes with the charset. A round trip needs the same key and
 * charset on both sides.
 */
package com.app.xx1rjk33.utils;

import java.io.UnsupportedEncodingException;

/**
 * RC4 stream cipher for the RC4 tool: the cipher text is shown as upper-case hex.
 * An empty charset name means the platform's default charset.
 */
public class RC4Util {

    public static String encryRC4String(String data, String key, String charset) throws UnsupportedEncodingException {
        byte[] bytes = charset == null || charset.isEmpty() ? data.getBytes() : data.getBytes(charset);
        StringBuilder hex = new StringBuilder();
        for (byte b : rc4(bytes, key)) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }

    public static String decryRC4(String data, String key, String charset) throws UnsupportedEncodingException {
        // Hex must come in pairs, e.g. "4A" becomes byte 0x4A; a non-hex digit makes parseInt
        // throw NumberFormatException.
        if (data.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] bytes = new byte[data.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
        }
        byte[] plain = rc4(bytes, key);
        return charset == null || charset.isEmpty() ? new String(plain) : new String(plain, charset);
    }

    private static byte[] rc4(byte[] input, String key) {
        // The key always uses the platform charset, not the charset argument; an empty key gives
        // k.length 0, so i % k.length throws ArithmeticException.
        byte[] k = key.getBytes();
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[input.length];
        for (int n = 0, i = 0, j = 0; n < input.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            // The state s is rebuilt on every call, so no key-stream position carries over between
            // calls.
            out[n] = (byte) (input[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
