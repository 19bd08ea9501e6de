/*
 * Tests MorseCoder's default and custom symbols, its fallback for characters outside its table,
 * and its null checks. Each encoded character ends with the separator, and decoding splits on it.
 */
package com.app.xx1rjk33.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MorseCoderTest {
    // The letter table's codes are hidden strings (""), so letters encode to empty codes; a character
    // outside the table is written as its code point in binary, dit for 0 and dah for 1.
    @Test
    public void encodesAndDecodesBothWaysWithAnUnknownCharacter() {
        MorseCoder coder = new MorseCoder();
        String code = coder.encode("\u4e2d");
        assertEquals("-..---...-.--.-/", code);
        assertEquals("\u4e2d", coder.decode(code));
        // Two characters give two separators, and decoding "//" gives no characters back.
        assertEquals("//", coder.encode("ab"));
        assertEquals("", coder.decode("//"));
    }

    @Test
    public void usesTheGivenSymbolsAndRefusesNull() {
        // The arguments are the symbol for 0, the symbol for 1 and the separator, so the output
        // becomes plain binary separated by spaces.
        MorseCoder coder = new MorseCoder('0', '1', ' ');
        assertEquals("100111000101101 ", coder.encode("\u4e2d"));
        // Without a trailing separator the last code still decodes, so two codes joined by one
        // space give two characters.
        assertEquals("\u4e2d\u4e2d", coder.decode("100111000101101 100111000101101"));
        assertThrows(IllegalArgumentException.class, () -> coder.encode(null));
        assertThrows(IllegalArgumentException.class, () -> coder.decode(null));
    }
}
