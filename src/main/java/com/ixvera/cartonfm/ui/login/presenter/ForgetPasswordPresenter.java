/*
 * Sends a phone number, its verification code and a new password as a form POST to the
 * reset-password endpoint, and reports the outcome to the IView passed in. ProRequest delivers
 * both outcomes on the main thread. onSuccess runs only for an envelope that reports success, so
 * the view gets either the envelope's data or the failure code and message.
 */
package com.ixvera.cartonfm.ui.login.presenter;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * Resets the password of a phone number with a verification code.
 */
public class ForgetPasswordPresenter extends BasePresenter {

    /**
     * 重置密码
     */
    public void fprgetPassword(String phone, String code, String newPassword, IView iView) {
        // The top activity may be null, but ProRequest.get ignores the context, so the request is
        // still sent.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/user/resetpwd"))//重置密码
                .addParam("mobile", phone)
                .addParam("code", code)
                .addParam("password", newPassword)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        iView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code, msg);
                    }
                });
    }
}
