package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's confirm callback of ConfirmPopupView. */
public interface OnConfirmListener {
    void onConfirm();
}
