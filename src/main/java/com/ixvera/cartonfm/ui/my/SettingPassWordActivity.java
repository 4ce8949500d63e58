/*
 * The last step of changing the password. It reads a code passed in the bundle and checks that the
 * new password is 6 to 12 characters long and was typed the same twice. It then sends the stored
 * phone number, the code and the password through ForgetPasswordPresenter. On success it closes
 * ChangPssWordActivity as well as itself.
 */
package com.ixvera.cartonfm.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.login.presenter.ForgetPasswordPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.blankj.utilcode.util.ActivityUtils;

public class SettingPassWordActivity extends BaseActivity<ForgetPasswordPresenter> implements IView {
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_pass2)
    EditText etPass2;
    private String code;

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        super.initTitle(defTitleBar);
        defTitleBar.setTitle("修改密码");
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // The code comes from the starting screen's bundle under "code" and is sent with the
        // request as it is.
        code=bundle.getString("code");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();


    }

    @OnClick(R.id.btn_complete)
    public void onClick() {
        // Only the length is checked here. For example, 5 or 13 characters are rejected while 6
        // and 12 pass. The field's hint plus the rule text is shown as the message.
        if(etPass.getText().toString().length()<6||etPass.getText().toString().length()>12){
            toast(etPass.getHint().toString()+"(6~12位字母+数字)");
            return;

        }
        if(!TextUtils.equals(etPass.getText().toString(),etPass2.getText().toString())){
            toast("两次输入密码不一致");
            return;
        }
        // The phone number comes from the stored account, not from the form.
        mPresenter.fprgetPassword(AccountManger.getInstance().getPhone(),code,etPass.getText().toString(),this);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting_pass_word;
    }

    @Override
    public void getSucc(Object data) {
        toast("密码修改成功");
        ActivityUtils.finishActivity(ChangPssWordActivity.class);
        finish();
    }

    @Override
    public void getError(int code, String error) {

    }
}
