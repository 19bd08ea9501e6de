/*
 * Forwards a click to the stored target. Kind 0 treats it as an AtlasPageCallback and calls
 * downloadAll, and any other kind treats it as a LanzouActivity and calls onBackClick. A
 * mismatched target fails the cast.
 */
package com.app.ui;

import android.view.View;

public final class AtlasClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public AtlasClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ((AtlasPageCallback) this.target).downloadAll(view);
                break;
            }
            default: {
                ((LanzouActivity) this.target).onBackClick(view);
                break;
            }
        }
    }
}
