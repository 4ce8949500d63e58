/*
 * Pages FM items for a caller-supplied view and records viewing progress. getFMList picks its path
 * from listType and other_user_id. For recommended requests it keeps the returned ids in
 * videoIdsSet, clears them on the first page and sends them back as video_ids. recordHistoryVideo
 * posts progress only for a logged-in user and drops a repeat of the same id within two seconds.
 */
package com.ixvera.cartonfm.ui.comm.presenter;

import android.text.TextUtils;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RecommendPresenter extends BasePresenter {


    /**
     * Sent as category_id on every getFMList request.
     */
    public String typeId = null;
    /**
     * Ids already returned for recommended requests; it is public, so other code can read or
     * change it between pages.
     */
    public Set<String> videoIdsSet = new HashSet<>();
    public String other_user_id = null;
    /** The list type an item was opened from (FMListFragment.Type name), null for the feed. */
    public String listType = null;

    public void getFMList(String keyword,int type, int is_hot, int is_recommend, IView<List<FMListBean.DataBean>> iView) {
        // Only recommended first pages reset the set; other requests leave it unchanged.
        if (pageInfo.isFirstPage() && is_recommend == 1) {
            videoIdsSet.clear();
        }
        String  ids= null;
        // ids is built only for recommended requests, e.g. {"x","y"} becomes "x,y", so every other
        // request sends video_ids as null.
        if (is_recommend == 1) {
            if (videoIdsSet != null && !videoIdsSet.isEmpty()) {
                ids = "";
            }

            Iterator<String> iterator = videoIdsSet.iterator();
            while (iterator.hasNext()) {
                ids += ("," + iterator.next());
            }
            if (!TextUtils.isEmpty(ids)) {
                ids = ids.substring(1);
            }
        }

        String url = null;
        // The history (Redcord) and liked (Zan) lists are paged from their own paths.
        if ("Redcord".equals(listType)) {
            url = "/api/v1/60f6845f2ea18";
        } else if ("Zan".equals(listType)) {
            url = "/api/v1/60f6797236330";
        } else if (TextUtils.isEmpty(other_user_id)) {
            url = "/api/v1/60f535dbc4c70";
        } else {
            url = "/api/v1/60f69a4c5fb40";
        }

        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl(url))
                .addParam("other_user_id", other_user_id)
                .addParam("is_hot", is_hot)
                .addParam("is_recommend", is_recommend)
                .addParam("type", type)
                .addParam("video_ids", ids)
                .addParam("page", pageInfo.page)
                .addParam("category_id", typeId)
                .addParam("keyword", keyword)
                .addParam("user_id", AccountManger.getInstance().getUserId())
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<FMListBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<FMListBean> response) {
                        // Ids are collected only for recommended requests, matching the use of the
                        // set above.
                        if (is_recommend == 1 && response != null &&
                                response.data != null && response.data.getData() != null) {
                            for (FMListBean.DataBean dataBean : response.data.getData()) {
                                videoIdsSet.add(dataBean.getId());
                            }
                        }
                        // Passes the item list, or null when the response has no data; failures
                        // pass the code and message instead.
                        iView.getSucc(response.data == null ? null : response.data.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        iView.getError(code, msg);
                    }
                });
    }

    /**
     * Last id sent and when, used to throttle repeat progress reports.
     */
    private String lastRecordHistoryVideoId;
    private long lastRecordHistoryVideoTime;

    public void recordHistoryVideo(String video_id, String schedule) {
        if (TextUtils.isEmpty(AccountManger.getInstance().getUserId())) {
            return;
        }
        // Throttle example: id "v1" sent at 1000 ms, then "v1" at 2500 ms gives 1500 < 2000 and is
        // skipped, while "v1" at 3100 ms is sent. A different id is always sent.
        if (TextUtils.equals(lastRecordHistoryVideoId, video_id) && System.currentTimeMillis() - lastRecordHistoryVideoTime < 2000) {
            return;
        }
        // The id and time are stored before the request, so a failed send still throttles the next
        // report.
        lastRecordHistoryVideoId = video_id;
        lastRecordHistoryVideoTime = System.currentTimeMillis();
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/60f68c919a0d8"))
                .addParam("video_id", video_id)
                .addParam("schedu", schedule)
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse>(false) {
                    @Override
                    public void onSuccess(MyBaseResponse response) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }
}
