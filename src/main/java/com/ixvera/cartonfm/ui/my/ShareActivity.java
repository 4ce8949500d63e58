/*
 * A share screen. On setup it warns when offline, moves the custom title bar below the status bar,
 * and asks SharePresenter for share info. The reply lands in getSucc, which sets ShareDialog's
 * static shareUrl and loads the QR image into ivQr. Tapping share opens ShareDialog in an XPopup.
 * onActivityResult hands results to UMShareAPI so the share library receives them.
 */
package com.ixvera.cartonfm.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.ShareBean;
import com.ixvera.cartonfm.dialog.ShareDialog;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.my.presenter.SharePresenter;
import com.ixvera.cartonfm.utils.ClickUtil;
import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMShareAPI;

public class ShareActivity extends BaseActivity<SharePresenter> implements IView<ShareBean> {
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    protected boolean isHideTitle() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Being offline only shows a toast; the share request is still made below.
        if (!NetworkUtils.isConnected()) {
            toast("网络错误，请检查网络是否连接");
        }
        // The cast needs rl_title's parent to be a ConstraintLayout. Its top margin becomes the
        // status bar height, for example 24 pixels on a device with a 24-pixel bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rlTitle.getLayoutParams();
        params.topMargin = ImmersionBar.getStatusBarHeight(this);
        rlTitle.setLayoutParams(params);
        mPresenter.shareInfo(null, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onClick(View view) {
        if (!ClickUtil.canClick()) return;
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_share) {
            new XPopup.Builder(this)
                    .asCustom(new ShareDialog(this))
                    .show();
        }
    }

    @Override
    public void getSucc(ShareBean model) {
        // The static share URL is set before the finishing check. A null model keeps the previous
        // URL. ShareDialog(this) clears it and fetches the app's link itself.
        if (model != null) ShareDialog.shareUrl = model.getUrl();
        // The QR image is not loaded when the activity is finishing, so no load starts for a
        // closing screen.
        if (model == null || isFinishing()) return;
        ImageLoader.loadNetImage(this, model.getQrcode_url(), ivQr);
    }

    @Override
    public void getError(int code, String error) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_share;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**设置回调**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
