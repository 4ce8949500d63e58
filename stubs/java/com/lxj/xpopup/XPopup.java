package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for XPopup's entry point: the Builder collects options and hands them to a popup.
 * It shows nothing itself; the caller shows the returned popup.
 */
public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean autoOpenSoftInput, autoFocusEditText, isDestroyOnDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder autoOpenSoftInput(Boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public Builder autoFocusEditText(boolean autoFocusEditText) {
            this.autoFocusEditText = autoFocusEditText;
            return this;
        }

        /** The popup window resizes with the keyboard anyway, so this is not stored. */
        public Builder moveUpToKeyboard(Boolean moveUpToKeyboard) {
            return this;
        }

        /** Dragging is not supported by the stand-in. */
        public Builder enableDrag(boolean enableDrag) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            this.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, bindLayoutId, title, content,
                    cancelText, confirmText, confirmListener, cancelListener, isHideCancel));
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            return asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel, 0);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context, title));
        }

        /**
         * Only these three options reach the popup in this stub, while XPopup passes the popup
         * every option set on the builder.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.autoOpenSoftInput = autoOpenSoftInput;
            popupView.autoFocusEditText = autoFocusEditText;
            popupView.isDestroyOnDismiss = isDestroyOnDismiss;
            return popupView;
        }
    }
}
