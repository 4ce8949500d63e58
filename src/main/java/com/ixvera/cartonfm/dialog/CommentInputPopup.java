/*
 * Bottom sheet holding one comment field that hands the typed text to a Back callback, either from
 * the send button or from the keyboard's send action. Empty text shows a toast and goes no
 * further, but text made only of spaces still passes. The popup never dismisses itself after
 * sending, so the caller must close it on success.
 */
package com.ixvera.cartonfm.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.cartonfm.R;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class CommentInputPopup extends BottomPopupView {
    private Back callback;

    public CommentInputPopup(Context context, Back callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Listeners are set in onShow, so each showing binds them again, replacing the previous
        // ones.
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(getComment())) {
                    ToastUtils.showShort("请输入评论内容");
                    return;
                }
                if (callback != null) {
                    callback.onBack(getComment());
                }
            }
        });
        ((EditText) findViewById(R.id.tv_temp)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (TextUtils.isEmpty(getComment())) {
                        ToastUtils.showShort("请输入评论内容");
                        // Returning true consumes the send action even when it is rejected, so the
                        // keyboard does nothing further with it.
                        return true;
                    }
                    if (callback != null) {
                        callback.onBack(getComment());
                    }
                    return true;
                }
                // Other IME actions fall through to default handling.
                return false;
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public String getComment() {
        return ((EditText) findViewById(R.id.tv_temp)).getText().toString();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_comment_input;
    }

    /**
     * Package-private, so only callers in this package can pass a callback.
     */
    interface Back {
        void onBack(String content);
    }
}
