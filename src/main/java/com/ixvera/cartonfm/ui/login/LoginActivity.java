/*
 * Signs a user in by phone with either a verification code or a password, switching between the
 * two forms in place. Code requests go through a separate RegisterPresenter that calls back into
 * this activity, which then starts a TimerUtil on the code button and fills in the code. The login
 * request goes through LoginPresenter, and whether the code form is visible at that moment decides
 * which call is made. A successful login stores the account, refreshes the network headers, posts
 * the token on EventBus and replaces this screen with MainActivity. The file also holds
 * togglePassword, which the forgotten-password screen uses too.
 */
package com.ixvera.cartonfm.ui.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.bean.UserTokenBean;
import com.ixvera.base.utils.TimerUtil;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.R2;
import com.ixvera.cartonfm.bean.CodeBean;
import com.ixvera.cartonfm.bean.RegisterBean;
import com.ixvera.cartonfm.comm.http.CommonConfig;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.comm.MainActivity;
import com.ixvera.cartonfm.ui.login.presenter.LoginPresenter;
import com.ixvera.cartonfm.ui.login.presenter.RegisterPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.network.noHttp.core.NetSetting;
import com.blankj.utilcode.util.ActivityUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginPresenter> implements IView<CodeBean> {
    @BindView(R2.id.edt_phone)
    EditText edtPhone;
    @BindView(R2.id.tv_code)
    TextView tvCode;
    @BindView(R2.id.edt_code)
    EditText edtCode;
    @BindView(R2.id.rlyt_code)
    RelativeLayout rlytCode;
    @BindView(R2.id.iv_watch)
    ImageView ivWatch;
    @BindView(R2.id.edt_pwd)
    EditText edtPwd;
    @BindView(R2.id.rlyt_pwd)
    RelativeLayout rlytPwd;
    @BindView(R2.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R2.id.tv_login)
    TextView tvLogin;
    @BindView(R2.id.tv_register_account)
    TextView tvRegisterAccount;
    @BindView(R2.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * Used only for code requests; it reports back to this activity's getSucc and getError.
     */
    private RegisterPresenter registerPresenter;
    /**
     * Null until a code reply arrives; onDestroy and later replies cancel its timer.
     */
    private TimerUtil timerUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        registerPresenter = new RegisterPresenter(this);
    }

    @OnClick({R2.id.iv_watch, R2.id.tv_code, R2.id.tv_pwd_login, R2.id.tv_login, R2.id.tv_register_account, R2.id.tv_forget_password})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_watch) {
            togglePassword(edtPwd, ivWatch);
        } else if (id == R.id.tv_code) {
            // A code is requested only while the button shows exactly this idle text, so taps made
            // under any other label are ignored.
            if (tvCode.getText().toString().equals("获取验证码")) {
                if (edtPhone.getText().toString().length() == 11) {
                    registerPresenter.getCode(edtPhone.getText().toString(), 3, this);
                }else {
                    toast("请输入正确的手机号");
                }
            }
        } else if (id == R.id.tv_pwd_login) {
            // The label names the mode a tap switches to: while it shows this text the password
            // form is visible, and the tap reveals the code form and relabels the button to switch
            // back.
            if ("验证码登录".equals(tvPwdLogin.getText().toString().trim())) {
                tvPwdLogin.setText("密码登录");
                rlytCode.setVisibility(View.VISIBLE);
                rlytPwd.setVisibility(View.GONE);
            } else {
                rlytCode.setVisibility(View.GONE);
                rlytPwd.setVisibility(View.VISIBLE);
                tvPwdLogin.setText("验证码登录");
            }
        } else if (id == R.id.tv_login) {
            if (edtPhone.getText().toString().length() != 11) {
                toast("请输入正确的手机号");
                return;
            }
            // The mode is read from the code form's visibility, not from the toggle's label, so
            // the toggle branch must keep the two in step.
            if (rlytCode.getVisibility() == View.VISIBLE) {
                // Exactly 4 characters are required and their content is not checked, so '12ab'
                // passes.
                if (edtCode.getText().toString().length() != 4) {
                    toast("请输入正确的验证码");
                    return;
                }
                mPresenter.codeLogin(edtPhone.getText().toString(), edtCode.getText().toString(), new IView<RegisterBean>() {
                    @Override
                    public void getSucc(RegisterBean data) {
                        // A reply without user info is ignored: no toast appears and the screen
                        // stays open.
                        if (data != null && data.getUserinfo() != null) {
                            AccountManger.getInstance().setPhone(edtPhone.getText().toString());
                            toast("登录成功");
                            AccountManger.getInstance().setUserInfo(data.getUserinfo());
                            // Headers are set again only after the new user info is stored, and
                            // the token event goes out before the screen changes.
                            NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());
                            EventBus.getDefault().post(new UserTokenBean(data.getUserinfo().getUser_token()));
                            openActivity(MainActivity.class);
                            // Finishing keeps this screen from staying beneath MainActivity.
                            finish();
                        }
                    }

                    @Override
                    public void getError(int code, String msg) {

                    }
                });
            } else {
                // Only the length, 6 to 12, is checked here; there is no letter-and-digit rule as
                // on the reset screen. The hint doubles as the message.
                if (edtPwd.getText().toString().length() < 6 || edtPwd.getText().toString().length() > 12) {
                    toast(edtPwd.getHint().toString());
                    return;
                }
                mPresenter.passLogin(edtPhone.getText().toString(), edtPwd.getText().toString(), new IView<RegisterBean>() {
                    @Override
                    public void getSucc(RegisterBean data) {
                        if (data != null && data.getUserinfo() != null) {
                            AccountManger.getInstance().setPhone(edtPhone.getText().toString());
                            toast("登录成功");
                            AccountManger.getInstance().setUserInfo(data.getUserinfo());
                            NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());
                            EventBus.getDefault().post(new UserTokenBean(data.getUserinfo().getUser_token()));
                            openActivity(MainActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void getError(int code, String msg) {

                    }
                });
            }
        } else if (id == R.id.tv_register_account) {
            openActivity(RegisterActivity.class);
        } else if (id == R.id.tv_forget_password) {
            openActivity(ForgetPasswordActivity.class);
        }
    }

    @Override
    protected boolean isHideTitle() {
        // The base class's title bar is not shown on this screen.
        return  true;
    }
    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and closes this screen instead of returning to whatever
        // screen lay below.
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }
    @Override
    public void getSucc(CodeBean data) {
        toast("获取成功");
        // Cancels the earlier timer before a new one takes the same label, so repeated replies do
        // not stack.
        if (timerUtil != null) {
            timerUtil.timer.cancel();
        }
        timerUtil = new TimerUtil(tvCode);
        timerUtil.timers();
        // A returned code is put into the code field directly.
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
        // Null if no code was ever received.
        if (timerUtil != null) {
            timerUtil.timer.cancel();
        }
    }

    /**
     * The eye beside a password field: shows the password, or hides it again (the login, register
     * and forgotten-password screens share it).
     */
    static void togglePassword(EditText edtPwd, ImageView ivWatch) {
        // The tag records whether the text is hidden: false switches to hidden dots with the
        // ic_login_see icon, while true or null shows plain text with ic_login_see2. Because null
        // is treated as true, a field with no tag is revealed on the first tap; the cast expects
        // the tag to be a Boolean or null.
        if (edtPwd.getTag() != null && !(Boolean) edtPwd.getTag()) {
            edtPwd.setTag(true);
            ivWatch.setImageResource(R.mipmap.ic_login_see);
            edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            edtPwd.setTag(false);
            ivWatch.setImageResource(R.mipmap.ic_login_see2);
            edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
