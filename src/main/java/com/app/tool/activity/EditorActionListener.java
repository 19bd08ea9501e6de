/*
 * Forwards soft-keyboard editor actions to a handler on IconSearchActivity for selector 0, or on
 * LanzouUrlActivity for any other selector. The handler's boolean is returned unchanged; under
 * TextView.OnEditorActionListener, true tells the TextView the action was consumed.
 */
package com.app.tool.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.app.ui.base.BaseActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int selector;

    public final BaseActivity activity;

    public EditorActionListener(BaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (selector) {
            case 0:
                return IconSearchActivity.handleEditorAction((IconSearchActivity) activity, textView, actionId, keyEvent);
            default:
                return LanzouUrlActivity.onEditorAction((LanzouUrlActivity) activity, textView, actionId, keyEvent);
        }
    }
}
