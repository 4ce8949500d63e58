/*
 * Sends the play screen's network requests: video info, like toggle, a page of comments and a new
 * comment. Each call builds a request with ProRequest tied to the current top activity, posts it
 * asynchronously, and hands either the response data or the failure code and message to the given
 * IView. Callers therefore get results only through getSucc and getError, and they run after the
 * call has returned.
 */
package com.ixvera.cartonfm.ui.play;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.CommBean;
import com.ixvera.cartonfm.bean.VideoInfoBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

public class PlayPresenter extends BasePresenter {
    /**
     * Sends the current user's id from AccountManger along with the video id; PlayFragment.getSucc
     * receives response.data as is, including a null one.
     */
    public void videoInfo(String id, IView<VideoInfoBean> iView) {

        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/60f66cf70d2f0"))
                .addParam("video_id", id)
                .addParam("user_id", AccountManger.getInstance().getUserId())
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<VideoInfoBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<VideoInfoBean> response) {
                        iView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code, msg);
                    }
                });
    }

    /**
     * Hands back response.data untyped; PlayFragment's like callback ignores it and toggles its
     * own state.
     */
    public void addLike(String id, IView iView) {

        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/60f6273d71486"))
                .addParam("id", id)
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
     * Reads the page number from the inherited pageInfo at call time, and unwraps CommBean so the
     * view gets just that page's list.
     */
    public void videoCommentList(String id, String comment_id, IView<List<CommBean.DataBean>> iView) {

        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/60f567c4a9ec0"))
                .addParam("id", id)
                .addParam("comment_id", comment_id)
                .addParam("page", pageInfo.page)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<CommBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CommBean> response) {
                        iView.getSucc(response.data.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code, msg);
                    }
                });
    }

    /**
     * Posts a new comment; to_user_id, pid and two_user_id are passed through as given, and the
     * view receives the raw response data.
     */
    public void addVideoComment(String id, String content, String to_user_id, String pid, String two_user_id, IView iView) {

        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/60f549f49e340"))
                .addParam("id", id)
                .addParam("content", content)
                .addParam("to_user_id", to_user_id)
                .addParam("pid", pid)
                .addParam("two_user_id", two_user_id)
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
