/*
 * Checks that the fab replaces every match of the second field in the first field's text with the
 * third field's text and shows the result.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextReplaceActivityTest {
    @Test
    public void replacesEveryOccurrence() {
        TextReplaceActivity activity = Robolectric.buildActivity(TextReplaceActivity.class).setup().get();
        activity.binding.textInputEditText1.setText("a-b-c");
        activity.binding.textInputEditText2.setText("-");
        activity.binding.textInputEditText3.setText(" + ");
        activity.binding.fab.performClick();
        // Both dashes become spaced plus signs: a-b-c turns into a + b + c, so replacing only the
        // first match would fail.
        assertEquals("a + b + c", activity.binding.textview.getText().toString());
    }
}
