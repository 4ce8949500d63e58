package com.lxj.xpopup.core;

/** Stand-in for XPopup's popup options, filled by XPopup.Builder and read by BasePopupView. */
public class PopupInfo {
    public boolean autoOpenSoftInput;
    public boolean autoFocusEditText;
    public boolean isDestroyOnDismiss;
}
