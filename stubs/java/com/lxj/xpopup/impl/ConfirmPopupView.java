package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvera.cartonfm.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for XPopup's ConfirmPopupView: a centred dialog whose layout (the bound one, or
 * xpopup_default_confirm) holds tv_title, tv_content, tv_cancel and tv_confirm. Confirm calls the
 * listener, then dismisses; cancel calls its listener if any, then dismisses.
 */
public class ConfirmPopupView extends BasePopupView {
    private final int bindLayoutId;
    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(Context context, int bindLayoutId, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId != 0 ? bindLayoutId : R.layout.xpopup_default_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setText(R.id.tv_title, title, TextUtils.isEmpty(title));
        setText(R.id.tv_content, content, TextUtils.isEmpty(content));
        setText(R.id.tv_cancel, cancelText, isHideCancel);
        setText(R.id.tv_confirm, confirmText, false);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        // Here a tap on confirm always dismisses the popup, but XPopup itself dismisses after
        // confirm only when the popup's autoDismiss option is on, which is its default.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
    }

    /** Sets the text when it is non-empty, and hides the view when gone is true. */
    private void setText(int id, CharSequence text, boolean gone) {
        TextView view = findViewById(id);
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
        if (gone) {
            view.setVisibility(View.GONE);
        }
    }
}
