/*
 * Logs in by phone, either with a password or with an SMS code. Both methods post a form to their
 * own endpoint and differ only in the fields they send. The RegisterBean from a successful
 * envelope goes to the caller's IView through getSucc, on the main thread. Any failure goes
 * through getError: code -1000 for no network, the HTTP status, -1 for an unreadable body, or the
 * envelope's own code and message.
 */
package com.ixvera.cartonfm.ui.login.presenter;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.RegisterBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * Password and code login. Results go only to the IView passed to each call.
 */
public class LoginPresenter extends BasePresenter {

    /**
     * 密码登录
     */
    public void passLogin(String mobile, String password, IView<RegisterBean> iView) {
        // The true flag asks for a loading indicator, but ProRequest's postAsync ignores it, so
        // this call shows nothing.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/user/login"))//密码登录
                .addParam("mobile", mobile)
                .addParam("password", password)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<RegisterBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<RegisterBean> response) {
                        iView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code, msg);
                    }
                });
    }

    /**
     * 验证码登录
     */
    public void codeLogin(String mobile, String smsCode, IView<RegisterBean> iView) {
        // The SMS code goes under the field name code, the same name that register and
        // fprgetPassword use for their codes.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/user/mobilelogin"))//验证码登录
                .addParam("mobile", mobile)
                .addParam("code", smsCode)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<RegisterBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<RegisterBean> response) {
                        iView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code, msg);
                    }
                });
    }
}
