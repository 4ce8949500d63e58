/*
 * Shows a paged list of FM items for one of five list kinds, optionally with an image banner above
 * it, and routes taps to MainActivity, share, delete or web pages. The kind and an optional typeId
 * travel in the arguments, and initViewsAndEvents copies them into FMListPresenter fields that
 * choose the query. The presenter then fills the FMListAdapter through pageInfo. The fragment is
 * also the banner callback: getBannerData asks the presenter for banners, which come back through
 * getSucc or getError. In edit mode, setEdit, selectAll and getList expose the selection, and full
 * selection is reported through a SelectAllEvent on EventBus.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.ui.WebViewActivity;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.utils.UrlUtil;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.R2;
import com.ixvera.cartonfm.adapter.BannerImageAdapter;
import com.ixvera.cartonfm.adapter.FMListAdapter;
import com.ixvera.cartonfm.bean.BannerBean;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.bean.PlatformAnnouncementBean;
import com.ixvera.cartonfm.dialog.MoreDialog;
import com.ixvera.cartonfm.dialog.ShareDialog;
import com.ixvera.cartonfm.events.SelectAllEvent;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseListFragment;
import com.ixvera.cartonfm.ui.comm.MainActivity;
import com.ixvera.cartonfm.ui.comm.presenter.FMListPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.cartonfm.utils.ClickUtil;
import com.ixvera.cartonfm.utils.LoginValid;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lxj.xpopup.XPopup;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FMListFragment extends BaseListFragment<FMListPresenter> implements IView<List<BannerBean>> {
    /**
     * The system rebuilds a fragment with this constructor; its type and typeId come back from the
     * arguments in onCreate.
     */
    public FMListFragment() {

    }

    /**
     * Picks which list is shown; the constant's name is also sent to MainActivity as the type
     * extra, so renaming a constant changes that value.
     */
    public enum Type {
        Redcord,Zan,Home,User,Search
    }

    Type type;
    /**
     * For Home this is a tab label or a category id, and for User it is the user id whose list is
     * shown; it may be null.
     */
    private String typeId;


    public FMListFragment(Type type) {
        this(type, null);
    }

    public FMListFragment(Type type, String typeId) {
        this.type = type;
        this.typeId = typeId;
        Bundle arguments = new Bundle();
        arguments.putSerializable("type", type);
        arguments.putString("typeId", typeId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reading the arguments before super.onCreate restores type and typeId when the system
        // recreates the fragment through the empty constructor, so both are set before the views
        // are built.
        if (getArguments() != null) {
            type = (Type) getArguments().getSerializable("type");
            typeId = getArguments().getString("typeId");
        }
        super.onCreate(savedInstanceState);
    }

    @BindView(R2.id.ll_net)
    LinearLayout llNet;
    @BindView(R2.id.banner_view)
    Banner bannerView;

    @Override
    public void onResume() {
        super.onResume();
        // Record and Zan lists reload each time the fragment resumes, not only on first display.
        if (mPresenter != null && (Type.Redcord.equals(type) || Type.Zan.equals(type)))
            mPresenter.onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The banner auto-plays only while this page is visible and the banner is shown; the
            // null check covers calls made before the view is bound.
            if (bannerView != null && bannerView.getVisibility() == View.VISIBLE)
                bannerView.start();
        } else {
            if (bannerView != null && bannerView.getVisibility() == View.VISIBLE)
                bannerView.stop();
        }

    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        // First load of the list; for User lists initViewsAndEvents has already requested one as
        // well.
        mPresenter.onRefresh();
    }

    private NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener;

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        super.initViewsAndEvents(rootView, savedInstanceState);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setItemAnimator(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In edit mode a tap toggles the item's selection instead of opening it. The whole
            // list is then scanned, and the event tells the host whether every item is now
            // selected.
            if (((FMListAdapter) mAdapter).isEdit()) {
                ((FMListAdapter) mAdapter).getData().get(position).setSelect(!((FMListAdapter) mAdapter).getData().get(position).isSelect());
                mAdapter.notifyItemChanged(position);
                boolean isAllSelect = true;
                for (FMListBean.DataBean datum : ((FMListAdapter) mAdapter).getData()) {
                    if (!datum.isSelect()) {
                        isAllSelect = false;
                        break;
                    }
                }
                EventBus.getDefault().post(new SelectAllEvent(isAllSelect));
            } else {
                Bundle bundle = new Bundle();
                // Zan lists pass the item's video_id as addVideoId, while all other kinds pass its
                // id.
                if (type == Type.Zan) {
                    bundle.putString("addVideoId", ((FMListAdapter) mAdapter).getData().get(position).getVideo_id());
                } else {
                    bundle.putString("addVideoId", ((FMListAdapter) mAdapter).getData().get(position).getId());
                }
                // MainActivity receives the presenter's current page, the list kind, and the
                // kind-specific filter added below.
                bundle.putInt("page", mPresenter.pageInfo.page);
                bundle.putString("type", type.name());
                bundle.putBoolean("isRem", true);
                if (type == Type.User) {
                    bundle.putBoolean("isUser", true);
                    bundle.putString("userId", typeId);
                } else if (type == Type.Home) {
                    // The two fixed tab labels map to the isRem or isHot flags, and any other Home
                    // typeId is forwarded as a category id.
                    if (TextUtils.equals(typeId, "推荐")) {
                        bundle.putBoolean("isRem", true);
                    } else if (TextUtils.equals(typeId, "热门")) {
                        bundle.putBoolean("isHot", true);
                    } else
                        bundle.putString("typeId", typeId);
                } else if (type == Type.Search) {
                    bundle.putString("searchKey", mPresenter.keyword);
                }
                openActivity(MainActivity.class, bundle);

            }

        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes long presses, so they trigger nothing else.
                return true;
            }
        });


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child taps rejected by ClickUtil.canClick are dropped before any dialog opens.
            if (!ClickUtil.canClick())
                return;

            if (view.getId() == R.id.iv_more) {
                new XPopup.Builder(getContext())
                        .asCustom(new MoreDialog(getContext(), type, new MoreDialog.Back() {
                            @Override
                            public void share() {
                                // Sharing runs only through the login check, and the share dialog
                                // gets the item at the tapped position.
                                AccountManger.getInstance().checkLoginAction(data -> new XPopup.Builder(getActivity()).
                                        asCustom(new ShareDialog(getContext(), ((FMListAdapter) mAdapter).getData().get(position), null)).show());
                            }

                            @Override
                            public void handle() {
                                // deleteAndCancel receives the whole list, so every selection is
                                // cleared first and only the tapped item is marked. Action code 2
                                // is sent for Record lists and 1 for the others, and the list
                                // reloads only on success; errors are ignored.
                                for (FMListBean.DataBean datum : getList()) {
                                    datum.setSelect(false);
                                }
                                getList().get(position).setSelect(true);
                                mPresenter.deleteAndCancel(type == Type.Redcord ? 2 : 1, getList(), new IView() {
                                    @Override
                                    public void getSucc(Object data) {
                                        refresh();
                                    }

                                    @Override
                                    public void getError(int code, String msg) {

                                    }
                                });
                            }

                        }))

                        .show();

            }
        });


        // These presenter fields decide what the next onRefresh queries, so they must be in place
        // before the presenter loads.
        mPresenter.listType = type;
        mPresenter.vTypeId = StringUtils.toInt(typeId);
        mPresenter.setBannerView(this);
        mPresenter.pageInfo.setAdapter(mAdapter);
        // The two fixed Home labels select query kinds 1 and 3, set the recommend or hot flag, and
        // replace the parsed vTypeId with -1. Any other label is sent as category_id with kind 4.
        if (type == Type.Home) {
            if (TextUtils.equals(typeId, "推荐")) {
                mPresenter.typeId = 1;
                mPresenter.vTypeId = -1;
                mPresenter.is_recommend = 1;
            } else if (TextUtils.equals(typeId, "热门")) {
                mPresenter.typeId = 3;
                mPresenter.vTypeId = -1;
                mPresenter.is_hot = 1;
            } else {
                mPresenter.typeId = 4;
                mPresenter.category_id = typeId;
            }
        } else if (type == Type.User) {
            // User lists load here at once instead of waiting for lazyInit.
            mPresenter.other_user_id = typeId;
            mPresenter.onRefresh();
        }


    }

    public void setBackage(int color) {
        // The null check makes calls that arrive before the list container exists do nothing.
        if (flBaseList != null) flBaseList.setBackgroundColor(color);
    }

    public void getBannerData() {
        // The result comes back through this fragment's getSucc or getError.
        mPresenter.getBanner(StringUtils.toInt(typeId), this);
    }


    public void setEdit(boolean flag) {
        if (mAdapter != null)
            ((FMListAdapter) mAdapter).setEdit(flag);
    }

    public void selectAll(boolean isAllSelect) {
        // Marks or clears every item, then redraws the whole list rather than single rows.
        for (FMListBean.DataBean datum : ((FMListAdapter) mAdapter).getData()) {
            datum.setSelect(isAllSelect);
        }
        mAdapter.notifyDataSetChanged();
    }

    public List<FMListBean.DataBean> getList() {
        // BaseQuickAdapter's getData returns the adapter's own list, so changing these items
        // changes what the adapter shows, as handle relies on.
        return ((FMListAdapter) mAdapter).getData();
    }

    public void refresh() {
        mPresenter.onRefresh();
    }


    @Override
    protected BaseQuickAdapter getAdapter() {
        return new FMListAdapter(type);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_fmlist;
    }


    /**
     * The retry button in the no-network view reloads the list.
     */
    @OnClick(R2.id.tv_setNet)
    public void onClick() {
        mPresenter.onRefresh();
    }

    @Override
    public void setEmptyViewStatus(int type) {
        // Each call reinstalls the empty layout. Status 0 leaves it blank, with resource 0
        // clearing the image; any other value shows the no-data text and icon. The parameter hides
        // the type field.
        mAdapter.setEmptyView(R.layout.layout_information_view_no_data);
        TextView mTextViewError = mAdapter.getEmptyLayout().findViewById(R.id.tv_no_data);
        ImageView mImageViewNoData = mAdapter.getEmptyLayout().findViewById(R.id.iv_no_data);
        if (type == 0) {
            mTextViewError.setText("");
            mImageViewNoData.setImageResource(0);
        } else {
            mTextViewError.setText("暂无数据");
            mImageViewNoData.setImageResource(R.mipmap.ic_no_data);
        }
    }


    @Override
    public void getSucc(List<BannerBean> data) {
        if (bannerView == null)
            return;
        // A null or empty banner list hides the banner row.
        if (data == null || data.isEmpty()) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            // Adding the view lifecycle observer lets the banner pause and release along with the
            // fragment's view.
            bannerView.setAdapter(new BannerImageAdapter(data))
                    .addBannerLifecycleObserver(getViewLifecycleOwner())
                    .setIndicator(new CircleIndicator(getContext()));
            bannerView.setOnBannerListener((OnBannerListener<BannerBean>) (bannerBean, position) -> {

                // Banners with is_login 1 open only for signed-in users; anyone else gets the
                // login prompt and the click ends there.
                if (bannerBean.getIs_login() == 1 && !LoginValid.Companion.isLogin()) {
                    AccountManger.getInstance().checkLoginAction(bean -> {
                    });
                    return;
                }

                if (!TextUtils.isEmpty(bannerBean.getHref())) {
                    String url = bannerBean.getHref();
                    // Links are routed by path. A system message opens its announcement content in
                    // WebViewActivity, a video detail opens MainActivity on that video as a Home
                    // list, and anything else loads the href directly with isLoadUrl set.
                    if (url.contains("/pages/news/message/system_message/index?")) {
                        UrlUtil urlUtil = UrlUtil.parse(url);
                        // The announcement is fetched by the link's id parameter; a null result
                        // opens nothing and errors are ignored.
                        mPresenter.msgDet(urlUtil.params.get("id"), new IView<PlatformAnnouncementBean.DataBean>() {
                            @Override
                            public void getSucc(PlatformAnnouncementBean.DataBean data) {
                                if (data == null)
                                    return;
                                Bundle bundle = new Bundle();
                                bundle.putString("url", data.getContent());
                                bundle.putString("title", data.getTitle());
                                openActivity(WebViewActivity.class, bundle);
                            }

                            @Override
                            public void getError(int code, String msg) {

                            }
                        });

                    } else if (url.contains("/pages/news/video/video-detail/index?")) {
                        UrlUtil urlUtil = UrlUtil.parse(url);
                        Bundle bundle = new Bundle();
                        bundle.putString("addVideoId", urlUtil.params.get("id"));
                        bundle.putString("type", Type.Home.name());
                        bundle.putBoolean("isRem", true);
                        openActivity(MainActivity.class, bundle);


                    } else {

                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", bannerBean.getHref());
                        intent.putExtra("title", bannerBean.getName());
                        intent.putExtra("isLoadUrl", true);
                        startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    public void getError(int code, String msg) {
        if (bannerView != null)
            bannerView.setVisibility(View.GONE);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        // Home lists end paging with finishLoadMore(true) instead of the base no-more-data
        // handling.
        if (type == Type.Home)
            finishLoadMore(true);
        else
            super.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showNoNet() {
        // llNet is null while the view is unbound, so calls made then are skipped.
        if (llNet != null) llNet.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoNet() {
        if (llNet != null) llNet.setVisibility(View.GONE);
    }

}
