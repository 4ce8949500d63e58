/*
 * Bottom sheet that shares either one list item or the app itself to one of four targets. Each
 * target tap checks the static shareUrl: if it is empty, SharePresenter is asked for a link, and
 * sharing starts only once a non-empty URL comes back; otherwise the stored link is used at once.
 * share() builds the title and text and hands them to UMShareUtils, which reports the outcome
 * through onInfo. onInfo closes the dialog and may notify the Back listener.
 */
package com.ixvera.cartonfm.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.bean.ShareBean;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.my.presenter.SharePresenter;
import com.ixvera.share.utils.UMShareUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享
 */
public class ShareDialog extends BottomPopupView implements UMShareUtils.OnShareInfoListener {
    private SharePresenter sharePresenter;
    private ImageView iv_close;
    private TextView tv_qq, tv_qz;
    /**
     * Item being shared, or null when the context-only constructor is used; null makes share() use
     * the app name and fixed text, and makes the link request send a null id.
     */
    private FMListBean.DataBean dataBean;
    /**
     * Static, so every instance reads and writes the same link; the constructors reset it, and
     * getShareUrl fills it on success so later taps in the same dialog skip the request.
     */
    public static String shareUrl;
    private Back back;

    public ShareDialog(Context context) {
        super(context);
        // No item: the app's link is fetched, not the item link an earlier dialog left cached.
        shareUrl = "";
    }

    public ShareDialog(Context context, FMListBean.DataBean dataBean, Back back) {
        super(context);
        // Opening clears the cached link, with or without an item, so a link fetched for another
        // item is never reused.
        shareUrl = "";
        this.dataBean = dataBean;
        this.back = back;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        sharePresenter = new SharePresenter();
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dismiss());

        tv_qq = findViewById(R.id.tv_qq);

        tv_qq.setOnClickListener(v -> ToastUtils.showShort("分享"));

        tv_qz = findViewById(R.id.tv_qz);

        // A view keeps only one click listener, so this one replaces the toast listener set on the
        // same view above.
        findViewById(R.id.tv_qq).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(shareUrl)) {
                    getShareUrl("qq");
                } else share("qq");
            }
        });

        findViewById(R.id.tv_qz).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(shareUrl)) {
                    getShareUrl("qz");
                } else share("qz");
            }
        });


        findViewById(R.id.tv_wx).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(shareUrl)) {
                    getShareUrl("wx");
                } else share("wx");
            }
        });


        findViewById(R.id.tv_quan).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(shareUrl)) {
                    getShareUrl("quan");
                } else share("quan");
            }
        });
    }


    private void getShareUrl(String type) {
        // The callback captures type, so the share still goes to the target that was tapped even
        // though the link arrives later.
        sharePresenter.shareInfo(dataBean == null ? null : dataBean.getId(), new IView<ShareBean>() {
            @Override
            public void getSucc(ShareBean data) {
                // A missing body or blank URL counts as failure: the link stays empty, so the next
                // tap requests it again.
                if (data == null || TextUtils.isEmpty(data.getUrl())) {
                    ToastUtils.showLong("获取分享信息失败");
                    return;
                }
                shareUrl = data.getUrl();
                share(type);
            }

            @Override
            public void getError(int code, String msg) {
                // shareUrl is left unchanged here, so tapping again retries the request.
                ToastUtils.showLong(msg);
            }
        });
    }


    private void share(String type) {
        // With an item, its title and user_nickname replace both defaults unconditionally, even
        // when they are null.
        String title = AppUtils.getAppName();
        String desc = "听见更大的世界";
        if (dataBean != null) {
            title = dataBean.getTitle();
            desc = dataBean.getUser_nickname();
        }

        // qq maps to QQ, qz to QZONE, wx to WEIXIN and quan to WEIXIN_CIRCLE; any other string
        // matches no case and nothing is shared.
        switch (type) {
            case "qq":
                // The top activity, not the popup's context, is passed; the item icon is null for
                // app shares, and this dialog receives the outcome in onInfo.
                UMShareUtils.getInstance().shareUMWeb(ActivityUtils.getTopActivity(),
                        shareUrl,
                        title,
                        desc,
                        dataBean == null ? null : dataBean.getIcon(),
                        R.mipmap.ic_launcher, null, null, false,
                        SHARE_MEDIA.QQ, this);
                break;
            case "qz":
                UMShareUtils.getInstance().shareUMWeb(ActivityUtils.getTopActivity(),
                        shareUrl,
                        title,
                        desc,
                        dataBean == null ? null : dataBean.getIcon(),
                        R.mipmap.ic_launcher, null, null, false,
                        SHARE_MEDIA.QZONE, this);
                break;

            case "wx":
                UMShareUtils.getInstance().shareUMWeb(ActivityUtils.getTopActivity(),
                        shareUrl,
                        title,
                        desc,
                        dataBean == null ? null : dataBean.getIcon(),
                        R.mipmap.ic_launcher, null, null, false,
                        SHARE_MEDIA.WEIXIN, this);
                break;

            case "quan":
                UMShareUtils.getInstance().shareUMWeb(ActivityUtils.getTopActivity(),
                        shareUrl,
                        title,
                        desc,
                        dataBean == null ? null : dataBean.getIcon(),
                        R.mipmap.ic_launcher, null, null, false,
                        SHARE_MEDIA.WEIXIN_CIRCLE, this);
                break;
        }
    }


    @Override
    public void onInfo(String info) {
        // Every result closes the dialog and shows its text; only the exact success string reaches
        // back().
        dismiss();
        ToastUtils.showLong(info);
        if (back!=null&&"分享成功".equals(info)){
            back.back();
        }
    }

    public interface Back {
        void back();
    }
}
