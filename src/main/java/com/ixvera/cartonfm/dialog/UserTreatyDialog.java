/*
 * Consent dialog that the user must either accept or leave by closing the app. The two agreement
 * links call TreatyPresenter.getConfig with id 1 or 2, passing this dialog as the callback;
 * agreementCallBack then opens the returned name and content in a web view and leaves the dialog
 * open. Accepting runs the setOnClick callback and then dismisses. Cancel and the back key both
 * dismiss and exit the app, and touches outside are ignored.
 */
package com.ixvera.cartonfm.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvera.base.BaseGoto;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.base.IAgreementView;
import com.ixvera.cartonfm.bean.TreatyBean;
import com.ixvera.cartonfm.presenter.TreatyPresenter;
import com.blankj.utilcode.util.AppUtils;

public class UserTreatyDialog extends AlertDialog implements IAgreementView {
    Activity mActivity;
    private TreatyPresenter treatyPresenter;
    private setOnClick onclick;

    public UserTreatyDialog(Activity context, setOnClick onclick) {
        super(context, R.style.dialog_custom);
        this.mActivity = context;
        this.onclick = onclick;
        // The presenter is built with the host activity, which is also kept for opening the web
        // view.
        treatyPresenter = new TreatyPresenter(mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_usertreaty);

        TextView tv_registration_protocol = (TextView) findViewById(R.id.tv_registration_protocol);
        TextView tv_rivacy_protocol = (TextView) findViewById(R.id.tv_rivacy_protocol);
        TextView tv_garee = (TextView) findViewById(R.id.tv_garee);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        // Each view is wired only if the layout contains it, so a layout that lacks one of them
        // still opens.
        if (tv_registration_protocol != null) {
            tv_registration_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getConfig(1);
                }
            });
        }
        if (tv_rivacy_protocol != null) {
            tv_rivacy_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getConfig(2);
                }
            });
        }
        if (tv_garee != null) {
            tv_garee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclick != null) onclick.onClick();
                    dismiss();
                }
            });
        }
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    AppUtils.exitApp();
                }
            });
        }

        // A transparent window background means only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(false);
        // The dialog is not cancelable, so back does not simply close it; the key listener below
        // handles back instead.
        setCancelable(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The key action is not checked, so the first back event, the press, already
                // exits; returning true consumes it.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    AppUtils.exitApp();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 获取协议
     */
    private void getConfig(int id) {
        treatyPresenter.getConfig(id, this);
    }

    @Override
    public void show() {
        super.show();
    }

    public void close(View v) {
        this.dismiss();
    }


    @Override
    public void agreementCallBack(TreatyBean data) {
        // A null result is dropped with no message to the user.
        if (data != null) {
            BaseGoto.toWebView(mActivity, data.getName(), data.getContent(), R.color.white, R.mipmap.ic_back_black, true);
        }
    }


    /**
     * 同意协议后的回调
     */
    public interface setOnClick {
        /**
         * Called before the dialog dismisses, and only from the accept button.
         */
        void onClick();
    }
}
