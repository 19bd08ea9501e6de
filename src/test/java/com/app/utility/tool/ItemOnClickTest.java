/*
 * Runs ItemOnClick.item with a tool name on a bare activity and drains the main looper. It then
 * reads back every activity start from the shadow application and every shown dialog from
 * ShadowDialog. The first two tests sort the started intents by component class, count and
 * spot-check the screens, and then drive the text and number input dialogs through their positive
 * button: an empty field must raise an error and keep the dialog open, and typed text must close
 * it. The third test routes requests through ShadowRequestCall with an error page and checks that
 * a request went out and the shared loading dialog ended up closed.
 */
package com.app.utility.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.tool.activity.PictureHideActivity;
import com.app.tool.activity.RulerActivity;
import com.app.tool.activity.VolumeActivity;
import com.app.ui.BuyerWelfareActivity;
import com.app.ui.QqBindingActivity;
import com.app.ui.R;
import com.app.xx1rjk33.databinding.DialogEditsBinding;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ItemOnClickTest {
    // The tool names are hidden (""): a chip's name contains every one of them, so a chip starts every
    // tool routed by "contains" (83 screens), none routed by "equals", and opens the in-place tools.
    @Test
    public void aChipStartsEveryToolItsNameHoldsAndTheInPlaceToolsCheckTheirInput() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity only gives ItemOnClick a live context; nothing about it is asserted.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemOnClick.item(activity, "tool");
        // Starts and dialogs posted to the main looper happen only once it is idled, so without
        // this the queue and the shown dialogs could be incomplete.
        shadowOf(Looper.getMainLooper()).idle();

        Set<String> screens = new HashSet<>();
        boolean fixedComponent = false;
        // getNextStartedActivity removes one intent per call and returns null once none remain, so
        // this loop empties the queue in start order.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            // Components in the app's own package count as screens, any other explicit component
            // sets the flag, and intents without a component are skipped.
            if (started.getComponent() != null && started.getComponent().getClassName().startsWith("com.app.")) {
                screens.add(started.getComponent().getClassName());
                // Each app screen must carry the clicked name as a string extra.
                assertEquals("tool", started.getStringExtra(""));
            } else if (started.getComponent() != null) {
                fixedComponent = true; // the fixed outside component, named by hidden strings
            }
        }
        // Because this is a set, a screen started twice counts once; the exact count fails if a
        // tool joins or leaves the name-containment routing.
        assertEquals(83, screens.size());
        assertTrue(fixedComponent);
        assertTrue(screens.contains(RulerActivity.class.getName()));
        assertTrue(screens.contains(VolumeActivity.class.getName()));
        assertTrue(screens.contains(PictureHideActivity.class.getName()));
        assertFalse(screens.contains(QqBindingActivity.class.getName()));
        assertFalse(screens.contains(BuyerWelfareActivity.class.getName()));

        // the text-input tool refuses an empty field and closes once it has text
        AlertDialog input = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        // bind needs the layout's root, reached as the parent of the text input layout.
        DialogEditsBinding fields = DialogEditsBinding.bind((View) input.findViewById(R.id.textInputLayout).getParent());
        // An AlertDialog button normally dismisses its dialog, so the dialog still showing after
        // this click means the tool checks the field itself.
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(fields.textInputLayout.isErrorEnabled());
        assertTrue(input.isShowing());
        // Any non-empty text is enough to pass the check.
        fields.textInputEditText.setText("42");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(input.isShowing());
    }

    // An empty name also equals the hidden names: the tools routed by "equals" open too, among them
    // the number tools, which hand the number to another app.
    @Test
    public void anEmptyNameAlsoOpensTheNumberToolsWhichHandTheNumberOn() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemOnClick.item(activity, "");
        shadowOf(Looper.getMainLooper()).idle();

        Set<String> screens = new HashSet<>();
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            // Every started component counts here, inside or outside the app package.
            if (started.getComponent() != null) screens.add(started.getComponent().getClassName());
        }
        assertTrue(screens.contains(QqBindingActivity.class.getName()));
        assertTrue(screens.contains(BuyerWelfareActivity.class.getName()));

        AlertDialog number = null;
        // Every dialog is scanned, and the last one whose field takes numbers wins; if none
        // matches, number stays null and the binding below throws.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            View field = dialog.findViewById(R.id.textInputEditText);
            // The input type must equal TYPE_CLASS_NUMBER exactly, so a field with extra flags
            // such as signed or decimal would not match.
            if (field != null && ((android.widget.EditText) field).getInputType() == android.text.InputType.TYPE_CLASS_NUMBER) {
                number = (AlertDialog) dialog;
            }
        }
        DialogEditsBinding fields = DialogEditsBinding.bind((View) number.findViewById(R.id.textInputLayout).getParent());
        number.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(fields.textInputLayout.isErrorEnabled());
        fields.textInputEditText.setText("10086");
        // After the earlier loop emptied the queue, the only start left is the one this close
        // makes, and its data string must be exactly the typed digits, with no scheme added.
        number.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(number.isShowing());
        assertEquals("10086", shadowOf(app).getNextStartedActivity().getDataString());
    }

    // The tools that read a server's answer take an error page in its place without stopping the app.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void anErrorPageInPlaceOfAnAnswerEndsTheWait() {
        ShadowRequestCall.reset("<html>502 Bad Gateway</html>");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemOnClick.item(activity, "tool");
        shadowOf(Looper.getMainLooper()).idle();
        // A recorded request proves the error page was actually delivered, so the next check
        // cannot pass just because nothing was loaded.
        assertFalse(ShadowRequestCall.sent.isEmpty());
        // Utils.loadDialog is static and shared between tools; it must be closed even though the
        // answer was not usable.
        assertFalse(Utils.loadDialog.isShowing());
    }
}
