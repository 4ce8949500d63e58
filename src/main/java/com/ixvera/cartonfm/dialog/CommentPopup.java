/*
 * Shows a video's paged comment list in a bottom sheet and lets the user post a top-level comment
 * or a reply through a CommentInputPopup. refresh resets the presenter's page, loads page one and
 * stores its IView callback in iView. Load-more advances pageInfo and reuses that callback, so
 * refresh must run before any load-more; it does, at the end of onCreate. A successful post
 * dismisses the input popup held in basePopupView, reloads from page one and posts a CommSuccEvent
 * with the video id. When comment_id is given, page one scrolls to and selects that comment if it
 * is present.
 */
package com.ixvera.cartonfm.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.CommAdapter;
import com.ixvera.cartonfm.bean.CommBean;
import com.ixvera.cartonfm.bean.VideoInfoBean;
import com.ixvera.cartonfm.events.CommSuccEvent;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.play.PlayPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CommentPopup extends BottomPopupView {
    VideoInfoBean videoInfoBean;
    VerticalRecyclerView recyclerView;
    BasePopupView basePopupView;
    /**
     * Set by refresh and reused by load-more, so later pages land in the same success and error
     * handling.
     */
    private IView iView;
    private SmartRefreshLayout srl_refresh;
    private CommAdapter commonAdapter;
    private PlayPresenter playPresenter;
    /**
     * Comment to scroll to and highlight after page one loads; it is also passed to every list
     * request. Null or empty skips the scroll.
     */
    private String comment_id;

    public CommentPopup(Context context, VideoInfoBean videoInfoBean, String comment_id) {
        super(context);
        this.videoInfoBean = videoInfoBean;
        this.comment_id = comment_id;
        playPresenter = new PlayPresenter();

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("全部" + videoInfoBean.getComment_volume() + "条评论");
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.tv_temp).setOnClickListener(view -> {
            // Here the input popup is built and shown inside the checkLoginAction callback, before
            // any typing. reply instead runs the check when the text is sent.
            AccountManger.getInstance().checkLoginAction(bean -> {
                CommentInputPopup commentInputPopup = new CommentInputPopup(getContext(), content -> {
                    // The three nulls mark a top-level comment; reply fills those slots with the
                    // target user, comment and user ids.
                    playPresenter.addVideoComment(videoInfoBean.getId(), content, null, null, null, new IView() {
                        @Override
                        public void getSucc(Object data) {
                            ToastUtils.showShort("评论成功");
                            // basePopupView holds whichever input popup was shown last, so this
                            // closes the one that was just used.
                            basePopupView.dismiss();
                            refresh();
                            EventBus.getDefault().post(new CommSuccEvent(videoInfoBean.getId()));
                        }

                        @Override
                        public void getError(int code, String msg) {

                        }
                    });
                });
                basePopupView = new XPopup.Builder(getContext())
                        .autoOpenSoftInput(true)
                        .autoFocusEditText(true)
                        .asCustom(commentInputPopup).show();
            });
        });
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        srl_refresh = findViewById(R.id.srl_refresh);
        // Pull-to-refresh is off; page one is reloaded only through refresh, which runs on create
        // and after a post.
        srl_refresh.setEnableRefresh(false);
        srl_refresh.setEnableLoadMore(true);
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // nextPage advances before the request. If the request fails, getError steps page
                // back so the same page is asked for next time. For example, a failed page 3 goes
                // back to 2, and the next swipe asks for 3 again.
                playPresenter.pageInfo.nextPage();
                playPresenter.videoCommentList(videoInfoBean.getId(), comment_id, iView);
            }
        });
        commonAdapter = new CommAdapter(true);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
        // Nested reply taps from the adapter carry all three ids; taps on the reply views below
        // pass a null user_id.
        commonAdapter.setCommBack((comm_id, to_userId, user_id) -> reply(comm_id, to_userId, user_id));
        commonAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.v_reply || view.getId() == R.id.tv_reply) {
                    reply(((CommBean.DataBean) adapter.getData().get(position)).getId(), ((CommBean.DataBean) adapter.getData().get(position)).getUser_id(), null);
                }
            }
        });
        recyclerView.setAdapter(commonAdapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        commonAdapter.setEmptyView(R.layout.layout_information_view_no_data);
        // Must come after srl_refresh and commonAdapter are assigned, since refresh and its
        // callback use both.
        refresh();

    }

    /**
     * The comment_id parameter shadows the field: here it is the comment being replied to, not the
     * one to scroll to.
     */
    private void reply(String comment_id, String to_userId,String user_id) {
        CommentInputPopup commentInputPopup = new CommentInputPopup(getContext(), new CommentInputPopup.Back() {
            @Override
            public void onBack(String content) {
                AccountManger.getInstance().checkLoginAction(bean -> {
                    playPresenter.addVideoComment(videoInfoBean.getId(), content, to_userId,comment_id, user_id, new IView() {
                        @Override
                        public void getSucc(Object data) {
                            ToastUtils.showShort("评论成功");
                            basePopupView.dismiss();
                            refresh();
                            EventBus.getDefault().post(new CommSuccEvent(videoInfoBean.getId()));
                        }

                        @Override
                        public void getError(int code, String msg) {

                        }
                    });
                });
            }
        });
        // Replaces basePopupView, so the success callback above dismisses this reply popup.
        basePopupView = new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .autoFocusEditText(true)
                .asCustom(commentInputPopup).show();
    }



    final void refresh() {
        playPresenter.pageInfo.reset();
        // Page one opens paging again after a last page ended it.
        srl_refresh.setNoMoreData(false);
        playPresenter.videoCommentList(videoInfoBean.getId(), comment_id, iView = new IView<List<CommBean.DataBean>>() {
            @Override
            public void getSucc(List<CommBean.DataBean> data) {
                // Page one clears old rows before adding; later pages only stop the load-more
                // spinner and append.
                if (!playPresenter.pageInfo.isFirstPage()) {
                    srl_refresh.finishLoadMore();
                } else {
                    commonAdapter.getData().clear();
                }
                if (playPresenter.pageInfo.isFirstPage()) {
                    if (data == null) {
                        commonAdapter.notifyDataSetChanged();
                    } else {
                        commonAdapter.addNewData(data);
                        // The lookup and scroll are posted so they run after the current UI work,
                        // once the new rows have reached the RecyclerView.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(comment_id)) {//定位到指定评论
                                    // Linear search by id that keeps only the first match. Only
                                    // page one is searched, so a comment on a later page is not
                                    // located.
                                    int index = -1;
                                    for (int i = 0; i < commonAdapter.getData().size(); i++) {
                                        if (TextUtils.equals(commonAdapter.getData().get(i).getId(), comment_id)) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index>=0){
                                        recyclerView.smoothScrollToPosition(index);
                                        commonAdapter.setSelect(index);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // A null or empty later page ends paging until refresh clears the no-more-data
                    // flag.
                    if (data == null || data.isEmpty()) {
                        srl_refresh.finishLoadMoreWithNoMoreData();
                    } else {
                        commonAdapter.addData(data);
                    }
                }
            }

            @Override
            public void getError(int code, String msg) {
                // A failed later page ends the load-more spinner and is asked for again next time.
                if (!playPresenter.pageInfo.isFirstPage()) {
                    playPresenter.pageInfo.page--;
                    srl_refresh.finishLoadMore(false);
                }
            }
        });
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getPopupHeight() {
        // For example, a 2000 px tall screen gives a 1400 px popup.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    protected void onDismiss() {

    }


}
