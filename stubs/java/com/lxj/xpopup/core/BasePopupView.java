package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's BasePopupView: a full-screen dimmed frame hosted in its own Dialog, with
 * the layout of getImplLayoutId() inflated into it. onCreate() runs once per instance and onShow()
 * on every show, both synchronously. A tap outside the content or the back key dismisses it.
 */
public class BasePopupView extends FrameLayout {
    /** The options XPopup.Builder hands on. */
    public boolean autoOpenSoftInput, autoFocusEditText, isDestroyOnDismiss;
    private Dialog dialog;
    private boolean created;
    private boolean showing;
    private boolean destroyed;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x66000000);
        setOnClickListener(v -> dismiss());
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** Where the content sits inside the full-screen frame. */
    int getContentGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || showing || destroyed) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                LayoutParams lp = (LayoutParams) content.getLayoutParams();
                lp.gravity = getContentGravity();
                if (getPopupHeight() > 0) {
                    lp.height = getPopupHeight();
                }
                content.setClickable(true);
                addView(content, lp);
            }
            onCreate();
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {
                @Override
                public void onBackPressed() {
                    BasePopupView.this.dismiss();
                }
            };
            dialog.setContentView(this, new ViewGroup.LayoutParams(-1, -1));
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | (autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : 0));
        }
        showing = true;
        dialog.show();
        // Called as soon as the dialog is shown in this stub, while XPopup calls onShow once the
        // show animation has ended.
        onShow();
        if (autoFocusEditText || autoOpenSoftInput) {
            EditText editText = findEditText(this);
            if (editText != null) {
                editText.requestFocus();
                if (autoOpenSoftInput) {
                    ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(editText, 0);
                }
            }
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        destroyed = isDestroyOnDismiss;
        dialog.dismiss();
        // Called at once in this stub, while XPopup calls onDismiss after the dismiss animation
        // has finished.
        onDismiss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
