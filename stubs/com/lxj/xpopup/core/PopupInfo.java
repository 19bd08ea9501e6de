// Stand-in for XPopup (com.lxj.xpopup, not served here).
// Settings of a popup: the side it comes from, whether its dim shadow also covers the status bar,
// and whether its content is thrown away (and onCreate run again) after each dismiss.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public PopupPosition popupPosition = PopupPosition.Left;
    public boolean hasStatusBarShadow;
    public boolean isDestroyOnDismiss;
}
