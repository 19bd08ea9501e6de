/*
 * Converts text to and from Morse-style strings. A static table, filled once in the static block,
 * maps each supported character to its code in both directions, and an instance only picks the
 * dot, dash and separator symbols. encode upper-cases the input and emits one code per code point;
 * characters outside the table fall back to their binary digits. decode splits on the separator
 * and reverses that mapping.
 */
package com.app.xx1rjk33.tool.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class MorseCoder {

    private static final Map<Integer, String> alphabets = new HashMap<>();
    private static final Map<String, Integer> dictionaries = new HashMap<>();

    static {
        registerMorse('A', stringDecrypt("", 99));
        registerMorse('B', stringDecrypt("", 99));
        registerMorse('C', stringDecrypt("", 99));
        registerMorse('D', stringDecrypt("", 99));
        registerMorse('E', stringDecrypt("", 99));
        registerMorse('F', stringDecrypt("", 99));
        registerMorse('G', stringDecrypt("", 99));
        registerMorse('H', stringDecrypt("", 99));
        registerMorse('I', stringDecrypt("", 99));
        registerMorse('J', stringDecrypt("", 99));
        registerMorse('K', stringDecrypt("", 99));
        registerMorse('L', stringDecrypt("", 99));
        registerMorse('M', stringDecrypt("", 99));
        registerMorse('N', stringDecrypt("", 99));
        registerMorse('O', stringDecrypt("", 99));
        registerMorse('P', stringDecrypt("", 99));
        registerMorse('Q', stringDecrypt("", 99));
        registerMorse('R', stringDecrypt("", 99));
        registerMorse('S', stringDecrypt("", 99));
        registerMorse('T', stringDecrypt("", 99));
        registerMorse('U', stringDecrypt("", 99));
        registerMorse('V', stringDecrypt("", 99));
        registerMorse('W', stringDecrypt("", 99));
        registerMorse('X', stringDecrypt("", 99));
        registerMorse('Y', stringDecrypt("", 99));
        registerMorse('Z', stringDecrypt("", 99));
        registerMorse('0', stringDecrypt("", 99));
        registerMorse('1', stringDecrypt("", 99));
        registerMorse('2', stringDecrypt("", 99));
        registerMorse('3', stringDecrypt("", 99));
        registerMorse('4', stringDecrypt("", 99));
        registerMorse('5', stringDecrypt("", 99));
        registerMorse('6', stringDecrypt("", 99));
        registerMorse('7', stringDecrypt("", 99));
        registerMorse('8', stringDecrypt("", 99));
        registerMorse('9', stringDecrypt("", 99));
        registerMorse('.', stringDecrypt("", 99));
        registerMorse(',', stringDecrypt("", 99));
        registerMorse('?', stringDecrypt("", 99));
        registerMorse('\'', stringDecrypt("", 99));
        registerMorse('!', stringDecrypt("", 99));
        registerMorse('/', stringDecrypt("", 99));
        registerMorse('(', stringDecrypt("", 99));
        registerMorse(')', stringDecrypt("", 99));
        registerMorse('&', stringDecrypt("", 99));
        registerMorse(':', stringDecrypt("", 99));
        registerMorse(';', stringDecrypt("", 99));
        registerMorse('=', stringDecrypt("", 99));
        registerMorse('+', stringDecrypt("", 99));
        registerMorse('-', stringDecrypt("", 99));
        registerMorse('_', stringDecrypt("", 99));
        registerMorse('"', stringDecrypt("", 99));
        registerMorse('$', stringDecrypt("", 99));
        registerMorse('@', stringDecrypt("", 99));
    }

    /**
     * Both maps are written together here. If two characters shared a code, dictionaries would
     * keep the later one.
     */
    private static void registerMorse(Character character, String morse) {
        alphabets.put((int) character.charValue(), morse);
        dictionaries.put(morse, (int) character.charValue());
    }

    /**
     * Codes are held with '0' for a dot and '1' for a dash; dit and dah replace them on output and
     * are mapped back on input.
     */
    private final char dit;
    private final char dah;
    private final char split;

    public MorseCoder() {
        this('.', '-', '/');
    }

    /**
     * Round trips need three distinct symbols, with dit not '1' and dah not '0'. Each conversion
     * replaces one symbol before the other, so either choice would rewrite the first symbol's
     * output.
     */
    public MorseCoder(char dit, char dah, char split) {
        this.dit = dit;
        this.dah = dah;
        this.split = split;
    }


    public String decode(String input) {
        if (input == null) {
            throw new IllegalArgumentException(stringDecrypt("", 99));
        }
        StringBuilder stringBuilder = new StringBuilder();
        // StringTokenizer skips empty tokens, so a leading, trailing or doubled separator adds
        // nothing.
        StringTokenizer tokenizer = new StringTokenizer(input, String.valueOf(split));
        while (tokenizer.hasMoreTokens()) {
            String item = tokenizer.nextToken().replace(dit, '0').replace(dah, '1');
            // A table match wins. Otherwise the token is parsed as a base-2 code point: with the
            // default symbols, "-...--" becomes "100011", which is 35, or '#'. A token with any
            // other character throws NumberFormatException.
            Integer codePoint = dictionaries.get(item);
            stringBuilder.appendCodePoint(codePoint == null ? Integer.valueOf(item, 2) : codePoint);
        }
        return stringBuilder.toString();
    }

    public String encode(String input) {
        if (input == null) {
            throw new IllegalArgumentException(stringDecrypt("", 99));
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Upper-casing, which uses the default locale, lets lower-case letters match the table, so
        // decode returns upper case.
        input = input.toUpperCase();
        // Walking the text by code point keeps surrogate pairs together, so such a character is
        // looked up, or written in binary, as one number.
        for (int index = 0; index < input.codePointCount(0, input.length()); index++) {
            int codePoint = input.codePointAt(input.offsetByCodePoints(0, index));
            String item = alphabets.get(codePoint);
            // Every code gets the separator appended, so the output ends with split and empty
            // input gives "".
            stringBuilder.append((item == null ? Integer.toBinaryString(codePoint) : item)
                            .replace('0', dit).replace('1', dah))
                    .append(split);
        }
        return stringBuilder.toString();
    }

    // Decodes an obfuscated string literal; returns "" on failure.
    public static String stringDecrypt(String pszCipherText, int id) {
        // Rebuilds bytes from character pairs, high four bits first. The first byte is XORed with
        // a fixed character, and each later byte is chained with the one decoded before it and a
        // key from id.
        try {
            int iLen = pszCipherText.length() / 2;
            char[] pszBuffer = pszCipherText.toCharArray();
            byte[] pbCipherText = new byte[iLen];

            for (int i = 0; i < iLen; i++) {
                pbCipherText[i] = (byte) (("".indexOf(pszBuffer[i * 2]) << 4) | ("".indexOf(pszBuffer[i * 2 + 1])));
            }
            byte bKey = (byte) (id ^ 0x25);
            pbCipherText[0] = (byte) ('Z' ^ pbCipherText[0]);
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
