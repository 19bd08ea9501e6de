/*
 * Orders maps by the text of one entry, read with String.valueOf, so a missing entry compares as
 * "null". Entries whose text equals a fixed decoded marker sort after all others. The remaining
 * entries are compared by UTF-16 code units through String.compareTo.
 */
package com.app.xx1rjk33.tool.utils;

import java.util.Comparator;
import java.util.HashMap;

public class PinyinComparator implements Comparator<HashMap<String, Object>> {

    @Override
    public int compare(HashMap<String, Object> lhs, HashMap<String, Object> rhs) {
        if (String.valueOf(rhs.get(stringDecrypt("", 4))).equals(stringDecrypt("", 4))) {
            return -1;
        }
        if (String.valueOf(lhs.get(stringDecrypt("", 4))).equals(stringDecrypt("", 4))) {
            return 1;
        }

        return String.valueOf(lhs.get(stringDecrypt("", 4))).compareTo(String.valueOf(rhs.get(stringDecrypt("", 4))));
    }

    // Decodes an obfuscated string literal; returns "" on failure.
    public static String stringDecrypt(String pszCipherText, int id) {
        // Rebuilds bytes from character pairs, high four bits first. The first byte is XORed with
        // a constant, and each later byte is chained with the previous decoded byte and a key from
        // id.
        try {
            int iLen = pszCipherText.length() / 2;
            char[] pszBuffer = pszCipherText.toCharArray();
            byte[] pbCipherText = new byte[iLen];

            for (int i = 0; i < iLen; i++) {
                pbCipherText[i] = (byte) (("".indexOf(pszBuffer[i * 2]) << 4) | ("".indexOf(pszBuffer[i * 2 + 1])));
            }
            byte bKey = (byte) (id ^ 0x6d);
            pbCipherText[0] = (byte) (0x15 ^ pbCipherText[0]);
            for (int i = 1; i < iLen; i++) {
                pbCipherText[i] = (byte) (pbCipherText[i - 1] ^ pbCipherText[i] ^ bKey);
            }
            return new String(pbCipherText, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
