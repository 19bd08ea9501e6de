/*
 * Routes clicks from many activities through one listener class. The kind code fixed at
 * construction picks the handler that onClick forwards to, and the stored activity is cast to that
 * handler's activity type. Kinds 0 to 8 each map to a fixed target, and any other value reaches
 * the word board text colour handler. The kind and the activity passed together must therefore
 * match.
 */
package com.app.tool.activity;

import android.view.View;

import com.app.ui.base.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and never changed; it alone selects the switch branch in onClick.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BaseActivity activity = this.activity;
        // If a kind is paired with the wrong activity class, onClick throws ClassCastException
        // when the click happens, not when the listener is built.
        switch (kind) {
            case 0:
                ((BrainsActivity) activity).onBackClick(view);
                return;
            case 1:
                ((JsonFormatActivity) activity).clearInput(view);
                return;
            case 2:
                ((LrcSearchActivity) activity).onBackClicked(view);
                return;
            case 3:
                PhoneAttributionActivity.onClearClick((PhoneAttributionActivity) activity, view);
                return;
            case 4:
                PictureCompressActivity.onActionClick((PictureCompressActivity) activity, view);
                return;
            case 5:
                PictureTextActivity.onActionClick((PictureTextActivity) activity, view);
                return;
            case 6:
                ((Rc4Activity) activity).decryptText(view);
                return;
            case 7:
                ((SpecialTextActivity) activity).onCopyClick(view);
                return;
            case 8:
                ((TranslationActivity) activity).onActionClick(view);
                return;
            // WordBoardActivity registers this listener with kind 9, which is not a numbered case,
            // so its clicks land here.
            default:
                WordBoardActivity.onTextColorClick((WordBoardActivity) activity, view);
                return;
        }
    }
}
