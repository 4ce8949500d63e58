/*
 * Shows platform service content in a WebView, fetched via ServicePrester.service. The WebView is
 * configured before the request is made. On success the title bar shows the returned name, and the
 * content, passed through HtmlUtils.webViewBreak, is loaded as HTML; errors leave the page as it
 * was.
 */
package com.ixvera.cartonfm.ui.my;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.ServiceBean;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.my.presenter.ServicePrester;
import com.ixvera.cartonfm.utils.HtmlUtils;
import com.blankj.utilcode.util.NetworkUtils;

public class ServiceActivity extends BaseActivity<ServicePrester> implements IView<ServiceBean> {
    @BindView(R.id.wv_content)
    WebView wvContent;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("平台客服");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_service;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        if (!NetworkUtils.isConnected()) {
            toast("网络错误，请检查网络是否连接");
        }
        initWebView();
        // The argument 3 is passed as is, with this activity as the callback.
        mPresenter.service(3, this);
    }

    @Override
    public void getSucc(ServiceBean dataBean) {
        mTitleBar.setTitle(dataBean.getName());
        // A null base URL loads the string as inline HTML with UTF-8 encoding rather than fetching
        // a page.
        wvContent.loadDataWithBaseURL(null, HtmlUtils.webViewBreak(dataBean.getContent()), "text/html", "utf-8", null);
    }

    @Override
    public void getError(int code, String msg) {

    }

    private void initWebView() {
        WebSettings settings = wvContent.getSettings();
        // JavaScript runs in the loaded content, while all zoom support and zoom controls are
        // switched off.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);// 不支持缩放
        settings.setBuiltInZoomControls(false);// 不显示缩放按钮
        settings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
    }
}
