package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's cancel callback of ConfirmPopupView. */
public interface OnCancelListener {
    void onCancel();
}
