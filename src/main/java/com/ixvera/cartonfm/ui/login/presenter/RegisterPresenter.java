/*
 * Requests SMS verification codes and creates accounts, each with a form POST built by ProRequest.
 * register sends the code the user received together with the phone number and password. Both
 * results reach the IView passed with each call, on the main thread, as data on success or as a
 * code and message on failure.
 */
package com.ixvera.cartonfm.ui.login.presenter;

import com.ixvera.base.ui.BaseIView;
import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.CodeBean;
import com.ixvera.cartonfm.bean.RegisterBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * Sends verification codes and registers accounts. Results go only to the IView passed to each
 * call.
 */
public class RegisterPresenter extends BasePresenter {

    /**
     * The BaseIView is only handed on to BasePresenter; the methods below report through their own
     * IView argument instead.
     */
    public RegisterPresenter(BaseIView iView) {
        super(iView);
    }

    /**
     * 获取验证码
     *
     * @param type 1 注册, 2 修改密码, 3 登录/找回密码
     */
    public void getCode(String phone, int type, IView<CodeBean> iView) {
        // type is added as an int and turned into text with String.valueOf, so type 3 goes out as
        // "3".
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/sms/send"))//发送验证码
                .addParam("mobile", phone)
                .addParam("type", type)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<CodeBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CodeBean> response) {
                        iView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code, msg);
                    }
                });
    }

    /**
     * 注册
     */
    public void register(String phone, String code, String password, IView<RegisterBean> iView) {
        // The fields are not checked here: empty strings are still sent, and only null values are
        // dropped by addParam.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/user/register"))//注册
                .addParam("mobile", phone)
                .addParam("code", code)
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
}
