package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JsonFormatActivityTest {
    // The indent pattern is a hidden format string, so each level shows as its depth (4, 8, ...)
    // where the spaces would be; line breaks, quoting and escapes are the formatter's own.
    @Test
    public void breaksLinesAtEveryLevelAndKeepsQuotedText() throws InterruptedException {
        JsonFormatActivity activity = Robolectric.buildActivity(JsonFormatActivity.class).setup().get();
        activity.binding.textInputEditText.setText("{\"a, b\": [1, 2]}");
        activity.binding.button2.performClick();
        for (int i = 0; i < 100 && activity.binding.textview.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String n = System.lineSeparator();
        assertEquals("{" + n + "4\"a, b\":[" + n + "81," + n + "82" + n + "4]" + n + "}",
                activity.binding.textview.getText().toString());
        // the worker thread ends once its text is shown
        BooleanSupplier workerEnded = () -> Thread.getAllStackTraces().values().stream().noneMatch(
                stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals(JsonFormatActivity.class.getName())));
        ImageToolsTestSupport.waitUntil(workerEnded);
        assertTrue(workerEnded.getAsBoolean());
    }
}
