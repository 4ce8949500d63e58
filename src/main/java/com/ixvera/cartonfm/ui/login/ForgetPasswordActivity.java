/*
 * Lets a user reset a password by phone. One button asks a RegisterPresenter for a verification
 * code; a second button sends the phone, code and new password to this screen's
 * ForgetPasswordPresenter. The activity is the callback for the code request, so a successful
 * reply starts a TimerUtil on the code button and fills in the code field. Both flows check the
 * input locally first, showing a toast and stopping at the first rule that fails. The timer is
 * kept in a field so a repeat request and onDestroy can cancel it.
 */
package com.ixvera.cartonfm.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.PwdCheckUtil;
import com.ixvera.base.utils.TimerUtil;
import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.R2;
import com.ixvera.cartonfm.bean.CodeBean;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.login.presenter.ForgetPasswordPresenter;
import com.ixvera.cartonfm.ui.login.presenter.RegisterPresenter;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements IView<CodeBean> {
    @BindView(R2.id.edt_phone)
    EditText edtPhone;
    @BindView(R2.id.tv_code)
    TextView tvCode;
    @BindView(R2.id.edt_code)
    EditText edtCode;
    @BindView(R2.id.iv_watch)
    ImageView ivWatch;
    @BindView(R2.id.edt_pwd)
    EditText edtPwd;

    /**
     * Kept apart from mPresenter and used only for the code request, with this activity as its
     * view.
     */
    private RegisterPresenter registerPresenter;
    /**
     * Null until the first successful code reply, then replaced on each later one.
     */
    private TimerUtil timerUtil;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // When the base class supplies a bar, its title is emptied and its divider line is hidden.
        if (titleBar != null) {
            titleBar.setTitle("");
            titleBar.setLineVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        registerPresenter = new RegisterPresenter(this);
    }

    @OnClick({R2.id.tv_code, R2.id.iv_watch, R2.id.tv_login})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_code) {
            // A code is requested only while the button shows exactly this text; with any other
            // label the tap does nothing.
            if (tvCode.getText().toString().equals("获取验证码")) {
                // Only the length is checked: a 10-character entry gets the toast, and any 11
                // characters pass.
                if (edtPhone.getText().toString().length() == 11) {
                    registerPresenter.getCode(edtPhone.getText().toString(), 3, this);
                }else {
                    toast("请输入正确的手机号");
                }
            }
        } else if (id == R.id.iv_watch) {
            // Shows and hides the password as the login and register screens do.
            LoginActivity.togglePassword(edtPwd, ivWatch);
        } else if (id == R.id.tv_login) {
            if (edtPhone.getText().toString().length() != 11) {
                toast("请输入正确的手机号");
                return;
            }
            // The code must be exactly 4 characters; its content is not checked.
            if (edtCode.getText().toString().length() != 4) {
                toast("请输入正确的验证码");
                return;
            }
            // The new password must be 6 to 12 characters and pass PwdCheckUtil.isLetterAndDigit,
            // so 'abc12' fails on length alone; the field's own hint is shown as the message.
            if (edtPwd.getText().toString().length() < 6 || edtPwd.getText().toString().length() > 12 ||
                    !PwdCheckUtil.isLetterAndDigit(edtPwd.getText().toString())) {
                toast(edtPwd.getHint().toString());
                return;
            }
            // On success the user sees a toast and LoginActivity is opened while this screen stays
            // open; an error reply shows nothing.
            mPresenter.fprgetPassword(edtPhone.getText().toString(), edtCode.getText().toString(), edtPwd.getText().toString(),new IView(){
                @Override
                public void getSucc(Object data) {
                    toast("重置成功");
                    openActivity(LoginActivity.class);
                }

                @Override
                public void getError(int code, String msg) {

                }
            });
        }
    }

    @Override
    public void getSucc(CodeBean data) {
        toast("获取成功");
        // Cancels the earlier timer before a new one takes over the same label, so a second code
        // reply does not leave two running.
        if (timerUtil != null) {
            timerUtil.timer.cancel();
        }
        timerUtil = new TimerUtil(tvCode);
        timerUtil.timers();
        // A returned code is written straight into the code field.
        if (data != null) {
            edtCode.setText(data.getCode());
        }
    }

    @Override
    public void getError(int code, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when no code was ever received, so nothing is cancelled.
        if (timerUtil != null) {
            timerUtil.timer.cancel();
        }
    }
}
