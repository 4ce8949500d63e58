/*
 * Wraps the profile requests for the signed-in user and for other users, plus two profile edits.
 * Each method builds one POST through ProRequest tied to the topmost activity and hands the
 * decoded data straight to the caller's IView, or the error code and message on failure. Nothing
 * is stored on the presenter and no paging state is read, so the calls can be made in any order.
 */
package com.ixvera.cartonfm.ui.my.presenter;

import android.text.TextUtils;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.MyUserBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;

public class MyPresenter extends BasePresenter {

    //获取用户信息
    public void homePage(IView<MyUserBean> iView) {
        // Unlike otherHomePage, this request carries no user id.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5c78c4772da97"))//个人主页
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<MyUserBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<MyUserBean> baseResponse) {
                        iView.getSucc(baseResponse.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code, msg);
                    }

                });
    }

    /**
     * 其他人首页
     */
    public void otherHomePage(String otherUserId, IView<MyUserBean> iView) {
        // otherUserId goes out as other_user_id, and the result has the same MyUserBean shape as
        // homePage, so one view can render either profile.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/60f69a0fa44e8"))//其他人首页
                .addParam("other_user_id", otherUserId)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<MyUserBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<MyUserBean> response) {
                        iView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code, msg);
                    }
                });
    }

    /**
     * 修改个人信息
     */
    public void editInfo(String picPath, String nickName, String gander, String declaration, String brithday,
                         String location, IView iView) {
        // picPath is sent as head_img here as well, so this call can change the avatar together
        // with the other fields; the remaining strings are passed through unchanged.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5cb54af125f1c"))//修改个人信息
                .addParam("head_img", picPath)
                .addParam("user_nickname", nickName)
                .addParam("sex", TextUtils.equals("男", gander) ? 1 : 2)
                .addParam("autograph", declaration)
                .addParam("birthday", brithday)
                .addParam("address", location)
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

    /**
     * Changes only head_img, on its own endpoint; whatever the response data holds is forwarded
     * untyped to getSucc.
     */
    public void editUserHeadimg(String avatar, IView iView){
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/612335fcb67b2"))//修改用户头像
                .addParam("head_img", avatar)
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
