package com.app.tool.activity;

import android.view.View;

import com.app.ui.base.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {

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
        switch (kind) {
            case 0:
                BrainsActivity.onBackClick((BrainsActivity) activity, view);
                return;
            case 1:
                JsonFormatActivity.clearInput((JsonFormatActivity) activity, view);
                return;
            case 2:
                LrcSearchActivity.onBackClicked((LrcSearchActivity) activity, view);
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
                Rc4Activity.onDecryptClick((Rc4Activity) activity, view);
                return;
            case 7:
                SpecialTextActivity.onCopyClick((SpecialTextActivity) activity, view);
                return;
            case 8:
                TranslationActivity.onActionClick((TranslationActivity) activity, view);
                return;
            default:
                WordBoardActivity.onTextColorClick((WordBoardActivity) activity, view);
                return;
        }
    }
}
