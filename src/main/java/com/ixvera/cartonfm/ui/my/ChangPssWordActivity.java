/*
 * Starts a password change by SMS code. The screen shows the logged-in user's mobile number and
 * asks the presenter for a code. On success it starts a countdown on the request label and
 * prefills the received code. A four-character entry then goes to SettingPassWordActivity in a
 * Bundle under "code". The countdown timer is cancelled before it is replaced and again in
 * onDestroy.
 */
package com.ixvera.cartonfm.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.TimerUtil;
import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.CodeBean;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.login.presenter.RegisterPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.cartonfm.widget.CheckCodeEditText;

public class ChangPssWordActivity extends BaseActivity<RegisterPresenter> implements IView<CodeBean> {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_text)
    CheckCodeEditText etText;
    @BindView(R.id.tv_change_password_code)
    TextView tvChangePasswordCode;

    private TimerUtil timerUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chang_pss_word;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("修改密码");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // Requires a logged-in user, since the user info is dereferenced without a check.
        tvPhone.setText(AccountManger.getInstance().getUserInfo().getMobile());
    }

    @OnClick({R.id.tv_change_password_code, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_password_code:
                // A request is sent only while the label reads exactly the idle prompt; any other
                // label text makes the tap do nothing.
                if (tvChangePasswordCode.getText().toString().equals("获取验证码")) {
                    mPresenter.getCode(AccountManger.getInstance().getPhone(), 2, this);
                }
                break;
            case R.id.btn_next:
                // Only the length is checked here, so any four characters, such as "12a4", pass on
                // to the next screen.
                if (etText.getText().toString().length() != 4) {
                    toast("请输入正确的验证码");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("code", etText.getText().toString());
                openActivity(SettingPassWordActivity.class, bundle);
        }
    }

    @Override
    public void getError(int code, String msg) {

    }

    @Override
    public void getSucc(CodeBean data) {
        toast("获取成功");
        // Cancels an earlier countdown before starting a new one, so two timers never drive the
        // same label.
        if (timerUtil != null) {
            timerUtil.timer.cancel();
        }
        timerUtil = new TimerUtil(tvChangePasswordCode);
        timerUtil.timers();
        if (data!=null){
            // A code in the response is written straight into the input, so the user can go on
            // without typing it.
            etText.setText(data.getCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerUtil != null) {
            timerUtil.timer.cancel();
        }
    }

}
