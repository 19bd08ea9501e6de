/*
 * Checks the RC4 screen against a known vector: button2 encrypts the text field with the key field
 * and shows upper-case hex, and button1 turns hex text back into plain text with the same key.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Rc4ActivityTest {
    // RC4 test vector: key "Key", plain text "Plaintext" -> BBF316E8D940AF0AD3.
    @Test
    public void encryptsToTheKnownCipherTextAndBack() {
        Rc4Activity activity = Robolectric.buildActivity(Rc4Activity.class).setup().get();
        activity.binding.textInputEditText.setText("Plaintext");
        activity.binding.textInputEditText2.setText("Key");
        activity.binding.button2.performClick();
        assertEquals("BBF316E8D940AF0AD3", activity.binding.textview.getText().toString());

        // The cipher text is fed back as input while the key field still holds Key, so decryption
        // must parse the hex and undo the same keystream.
        activity.binding.textInputEditText.setText("BBF316E8D940AF0AD3");
        activity.binding.button1.performClick();
        assertEquals("Plaintext", activity.binding.textview.getText().toString());
    }
}
