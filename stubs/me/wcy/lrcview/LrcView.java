// Stand-in for LrcView (me.wcy.lrcview, not served here).
// Only a layout view type for the app's view binding: a plain View that can be inflated.
package me.wcy.lrcview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LrcView extends View {

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
