/*
 * Packages a deferred call that delivers the stored string to one of two handlers when run. Kind 0
 * selects the first handler and any other value selects the second.
 */
package com.app.tool.activity;

public final class StringRunnable2
implements Runnable {
    public final int kind;
    public final Object state;
    public final String mode;

    public StringRunnable2(Object obj, String str, int i) {
        this.kind = i;
        this.state = obj;
        this.mode = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ShortVideoTestActivity$2.onTextReady((ShortVideoTestActivity$2)this.state, this.mode);
                break;
            default:
                AvatarMakeActivity.showMessage((AvatarMakeActivity)this.state, this.mode);
        }
    }
}
