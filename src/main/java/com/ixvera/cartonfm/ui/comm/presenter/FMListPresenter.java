/*
 * Loads paged lists of FM items for a list screen and feeds them into the pageInfo pager inherited
 * from BasePresenter, with side requests for category types, banners, deletion and message
 * details. onRefresh and onLoadMore read listType to pick a loader: the history list, the liked
 * list, or the general list, which on Home also fetches banners. The general list keeps a set of
 * returned item ids per bucket (a category id, or the keys "is_recommend" or "is_hot" when no
 * category is given). That set is cleared on the first page and sent as video_ids on later pages.
 * The public fields hold the query that onRefresh and onLoadMore replay, so callers set them
 * before triggering either.
 */
package com.ixvera.cartonfm.ui.comm.presenter;

import android.text.TextUtils;

import com.ixvera.base.ui.BaseIView;
import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.BannerBean;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.bean.PlatformAnnouncementBean;
import com.ixvera.cartonfm.bean.TypeListBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.events.CompleteEdit;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.comm.fragment.FMListFragment;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class FMListPresenter extends BasePresenter {

    /**
     * Query fields replayed by onRefresh and onLoadMore into getFMList; changing them affects only
     * requests made after the change.
     */
    public String category_id = null;
    public String keyword = null;
    public int is_recommend = 0;//是否推荐(1:是; 0:不是）
    public int type = 2;//默认2
    public int is_hot = 0;
    public String other_user_id = null;
    /**
     * Chooses which loader onRefresh and onLoadMore call: Redcord gives history, Zan gives liked
     * items, and any other value, including null, gives the general list.
     */
    public FMListFragment.Type listType;

    /**
     * Sent as typeid by the banner request that a Home refresh makes.
     */
    public int typeId;
    /**
     * Sent as vtype_id with banners unless it equals -1; the int default is 0, so it is sent
     * unless a caller sets -1.
     */
    public int vTypeId;

    /**
     * Banner receiver set by setBannerView; onRefresh passes it to getBanner only for Home lists.
     */
    private IView<List<BannerBean>> mView;

    /**
     * Maps a bucket key to the ids already returned for that bucket; getFMList and its success
     * callback both look up and create entries here.
     */
    private Map<String, Set<String>> videoIdSets = new HashMap<>();

    public FMListPresenter(BaseIView iView) {
        super(iView);
    }

    public void setBannerView(IView<List<BannerBean>> view) {
        mView = view;
    }

    /**
     * 获取分类列表
     *
     * @param mView
     */
    public void getTypeList(IView<List<TypeListBean>> mView) {
        // Posts with no parameters and forwards response.data or the failure code and message to
        // the given view; the parameter shadows the banner field of the same name.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/60f53d20b90f0"))
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<List<TypeListBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<TypeListBean>> response) {
                        mView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mView.getError(code, msg);
                    }
                });
    }

    /**
     * 获取指定typeId下的banner
     *
     * @param typeId
     * @param mView
     */
    public void getBanner(int typeId, IView<List<BannerBean>> mView) {
        // Builds the request parameters. For example, typeId 4 with vTypeId 3 sends typeid=4 and
        // vtype_id=3, while vTypeId -1 sends only typeid=4.
        Map<String, Object> map = new HashMap<>();
        map.put("typeid", typeId);
        if (this.vTypeId != -1) {
            map.put("vtype_id", vTypeId);
        }
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5c94aa1a043e7"))
                .addParams(map)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<List<BannerBean>>>(false) {
                    @Override
                    public void onSuccess(MyBaseResponse<List<BannerBean>> response) {
                        mView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mView.getError(code, msg);
                    }
                });
    }

    /**
     * 获取FM列表
     *
     * @param category_id 分类ID
     * @param keyword     搜索关键字
     * @param is_recommend //是否推荐(1:是; 0:不是）
     * @param type
     * @param is_hot
     */

    public void getFMList(String category_id, String keyword, int is_recommend, int type, int is_hot) {
        // Picks the id bucket: a non-empty category_id is its own key, otherwise is_recommend == 1
        // uses "is_recommend", then is_hot == 1 uses "is_hot", and with neither set no bucket is
        // used and no ids are sent.
        String url = null;
        String ids = null;
        Set<String> idSet;
        if (TextUtils.isEmpty(category_id)) {
            if (is_recommend == 1) {
                idSet = videoIdSets.get("is_recommend");
                if (idSet == null) {
                    idSet = new HashSet<>();
                    videoIdSets.put("is_recommend", idSet);
                }
            } else if (is_hot == 1) {
                idSet = videoIdSets.get("is_hot");
                if (idSet == null) {
                    idSet = new HashSet<>();
                    videoIdSets.put("is_hot", idSet);
                }
            } else {
                idSet = null;
            }
        } else {
            idSet = videoIdSets.get(category_id);

            if (idSet == null) {
                idSet = new HashSet<>();
                videoIdSets.put(category_id, idSet);
            }
        }
        if (idSet != null) {
            // A first-page request starts from an empty bucket, so ids from an earlier refresh are
            // not sent again.
            if (pageInfo.isFirstPage()) {
                idSet.clear();
            }
            // 逗号拼接已加载的视频ID
            if (idSet != null && !idSet.isEmpty()) {
                // ids stays null when the bucket is empty, so video_ids is passed as null on the
                // first page. Otherwise it starts empty and gathers ",id" per entry.
                ids = "";
            }

            Iterator<String> iterator = idSet.iterator();
            while (iterator.hasNext()) {
                ids += ("," + iterator.next());
            }
            if (!TextUtils.isEmpty(ids)) {
                // Drops the leading comma, e.g. {"a","b"} gives ",a,b" and then "a,b"; HashSet
                // iteration order decides the order of the ids.
                ids = ids.substring(1);
            }
        }


        // Items of another user come from a separate path; with no other_user_id the general path
        // is used.
        if (TextUtils.isEmpty(other_user_id)) {
            url = "/api/v1/60f535dbc4c70";
        } else {
            url = "/api/v1/60f69a4c5fb40";
        }

        // The page number comes from pageInfo.page, and user_id is read from AccountManger at call
        // time.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl(url))
                .addParam("category_id", category_id)
                .addParam("other_user_id", other_user_id)
                .addParam("keyword", keyword)
                .addParam("is_recommend", is_recommend)
                .addParam("type", type)
                .addParam("is_hot", is_hot)
                .addParam("video_ids", ids)
                .addParam("page", pageInfo.page)
                .addParam("user_id", AccountManger.getInstance().getUserId())
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<FMListBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<FMListBean> response) {
                        // Repeats the bucket choice from the method arguments the callback
                        // captured, not from the public fields, so ids land in the bucket that
                        // matched this request even if the fields changed while it ran.
                        mBaseView.get().hideNoNet();
                        Set<String> idSet;
                        if (TextUtils.isEmpty(category_id)) {
                            if (is_recommend == 1) {
                                idSet = videoIdSets.get("is_recommend");
                                if (idSet == null) {
                                    idSet = new HashSet<>();

                                    videoIdSets.put("is_recommend", idSet);
                                }
                            } else if (is_hot == 1) {
                                idSet = videoIdSets.get("is_hot");
                                if (idSet == null) {
                                    idSet = new HashSet<>();
                                    videoIdSets.put("is_hot", idSet);
                                }
                            } else {
                                idSet = null;
                            }
                        } else {
                            idSet = videoIdSets.get(category_id);

                            if (idSet == null) {
                                idSet = new HashSet<>();
                                videoIdSets.put(category_id, idSet);
                            }
                        }
                        // Records every returned id so the next page request sends them in
                        // video_ids; null response parts are skipped.
                        if (idSet != null && response != null && response.data != null && response.data.getData() != null) {
                            for (FMListBean.DataBean dataBean : response.data.getData()) {
                                idSet.add(dataBean.getId());
                            }
                        }
                        if (mBaseView != null && mBaseView.get() != null) {
                            // Status 1 is set on success; status 0 is set by onRefresh before the
                            // request and status 2 on failure.
                            mBaseView.get().setEmptyViewStatus(1);
                        }
                        if (response != null && response.data != null) {
                            // Hands the page's items to the pager only after the ids are recorded,
                            // with the element list passed as a raw Collection.
                            pageInfo.addData((Collection) response.data.getData());
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The no-network view appears only for code -1000 on the first page, so a
                        // failed later page leaves the loaded list on screen.
                        if (pageInfo.isFirstPage() && code == -1000) {
                            mBaseView.get().showNoNet();
                        }
                        mBaseView.get().setEmptyViewStatus(2);
                        // Reports the failure to the pager and shows the server message as a short
                        // toast.
                        pageInfo.addError();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 历史记录
     */
    public void getHistoryVideoList() {
        // Pages the history list with only the page number as a parameter.
        String url = "/api/v1/60f6845f2ea18";
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl(url))
                .addParam("page", pageInfo.page)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<FMListBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<FMListBean> response) {
                        mBaseView.get().hideNoNet();
                        mBaseView.get().setEmptyViewStatus(1);
                        // The data is added before the empty check below, so the pager sees an
                        // empty first page before the event goes out.
                        pageInfo.addData((Collection) response.data.getData());

                        // An empty first page posts CompleteEdit on the default EventBus for its
                        // subscribers to act on.
                        if (pageInfo.isFirstPage() && (response.data.getData() == null || response.data.getData().isEmpty())) {
                            EventBus.getDefault().post(new CompleteEdit());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Unlike getFMList, code -1000 shows the no-network view on any page, not
                        // only the first.
                        if (code == -1000) {
                            mBaseView.get().showNoNet();
                        }
                        mBaseView.get().setEmptyViewStatus(2);
                        pageInfo.addError();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 收藏
     */
    public void getLikeVideoList() {
        // Pages the liked list the same way as history, from its own path.
        String url = "/api/v1/60f6797236330";
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl(url))
                .addParam("page", pageInfo.page)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<FMListBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<FMListBean> response) {
                        mBaseView.get().hideNoNet();
                        mBaseView.get().setEmptyViewStatus(1);
                        pageInfo.addData((Collection) response.data.getData());
                        // As with history, an empty first page posts CompleteEdit.
                        if (pageInfo.isFirstPage() && (response.data.getData() == null || response.data.getData().isEmpty())) {
                            EventBus.getDefault().post(new CompleteEdit());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (code == -1000) {
                            mBaseView.get().showNoNet();
                        }
                        mBaseView.get().setEmptyViewStatus(2);
                        pageInfo.addError();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 删除和取消收藏
     *
     * @param type
     * @param list
     */
    public void deleteAndCancel(int type, List<FMListBean.DataBean> list, IView view) {
        // Joins getVideo_id of the selected items only, e.g. selected ids 7 and 9 give "7,9". With
        // nothing selected it returns before any request, and the view gets no callback.
        String ids = "";
        for (FMListBean.DataBean dataBean : list) {
            if (dataBean.isSelect()) {
                ids += "," + dataBean.getVideo_id();
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        ids = ids.substring(1);
        // type is passed through unchanged alongside the joined ids; the view gets the raw
        // response or the failure.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/60f680bbf2ad0"))
                .addParam("ids", ids)
                .addParam("type", type)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        view.getSucc(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.getError(code, msg);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets the empty-view status to 0 before loading, then dispatches by listType.
        super.onRefresh();
        mBaseView.get().setEmptyViewStatus(0);
        if (listType == FMListFragment.Type.Redcord) {
            getHistoryVideoList();
        } else if (listType == FMListFragment.Type.Zan) {
            getLikeVideoList();
        } else {
            if (listType == FMListFragment.Type.Home) {
                // Only Home lists request banners, using the typeId field and the view set by
                // setBannerView.
                getBanner(typeId, mView);
            }
            getFMList(category_id, keyword, is_recommend, type, is_hot);
        }
    }

    @Override
    public void onLoadMore() {
        // Loads the next page through the same dispatch as onRefresh, without the status reset or
        // the banner request.
        super.onLoadMore();
        if (listType == FMListFragment.Type.Redcord) {
            getHistoryVideoList();
        } else if (listType == FMListFragment.Type.Zan) {
            getLikeVideoList();
        } else {
            getFMList(category_id, keyword, is_recommend, type, is_hot);
        }
    }

    /**
     * 消息详情
     *
     * @param msgId
     */
    public void msgDet(String msgId, IView<PlatformAnnouncementBean.DataBean> view) {
        // Sends msg_id and hands the returned detail, or the failure code and message, to the
        // given view.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/61404b2d7a1f6"))
                .addParam("msg_id", msgId)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<PlatformAnnouncementBean.DataBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<PlatformAnnouncementBean.DataBean> response) {
                        view.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.getError(code, msg);
                    }
                });
    }


}
