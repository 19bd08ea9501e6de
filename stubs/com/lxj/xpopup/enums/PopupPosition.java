// Stand-in for XPopup (com.lxj.xpopup, not served here).
// Side from which a drawer popup comes in.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left,
    Right
}
