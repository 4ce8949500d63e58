/*
 * Shows one platform announcement passed in through the launch Bundle. Its title and creation time
 * go into two TextViews, and its HTML body is rendered by an AgentWeb instance attached inside the
 * tvContent container. getBundleData stores the announcement and an optional title.
 * initViewsAndEvents then always configures the bound wvContent WebView through initWebView, and
 * only when an announcement was supplied does it fill the text views and load the HTML.
 */
package com.ixvera.cartonfm.ui.message;

import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.PlatformAnnouncementBean;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

public class MessageDetActivity extends BaseActivity {
    /**
     * Default title, replaced by the "title" extra when the Bundle carries one.
     */
    private String title = "详情";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.tv_content)
    FrameLayout tvContent;

    /**
     * Read from the "data" extra; it stays null when the Bundle has no such entry, and then no
     * title, time or content is shown.
     */
    private PlatformAnnouncementBean.DataBean dataBean;
    protected AgentWeb mAgentWeb;

    @Override
    protected void getBundleData(Bundle bundle) {
        dataBean = (PlatformAnnouncementBean.DataBean) bundle.getSerializable("data");
        // Passing the current value as the default keeps "详情" when the Bundle has no "title" key.
        title = bundle.getString("title", title);
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        // The title bar text is fixed here and does not depend on the Bundle.
        titleBar.setTitle("消息详情");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // WebView setup runs before the null check, so it happens even when no announcement was
        // passed.
        initWebView();
        if (dataBean!=null){
            tvTitle.setText(dataBean.getTitle());
            tvTime.setText(dataBean.getCreate_time2());

            // The AgentWeb view fills tvContent. Its default progress indicator gets colour 0 and
            // height 0, and main-frame load failures show the agentweb_error_page layout. Strict
            // security checking is on, the user is asked before a link opens another app, and
            // unknown URL schemes are intercepted.
            mAgentWeb = AgentWeb.with(this).setAgentWebParent(tvContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(0, 0).setMainFrameErrorView(R.layout.agentweb_error_page, -1).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl().createAgentWeb().ready().get();
            // The HTML string is loaded directly with a null base URL, so the main document is not
            // fetched from the network.
            mAgentWeb.getUrlLoader().loadDataWithBaseURL(null, dataBean.getContent(), "text/html", "utf-8",null);

        }
    }

    private void initWebView() {
        WebSettings set = wvContent.getSettings();
        /**
         * 用于设置webview是否使用javascript,
         * 这里设置为true,支持交互
         */
        set.setJavaScriptEnabled(true);

        // Together with overview mode, the page is laid out at its wide viewport and then scaled
        // out to fit the screen width.
        set.setUseWideViewPort(true);

        set.setLoadWithOverviewMode(true);


        // Both zoom switches are off, so pinch and the built-in zoom controls do nothing.
        set.setSupportZoom(false);
        set.setBuiltInZoomControls(false);

        /**
         * 是否阻塞加载网络图片，协议http or https
         * 如果设置为false，有图像将自动加载，否则为阻塞网络图片
         */
        set.setBlockNetworkImage(true);
        set.setAllowFileAccess(false);
        set.setSaveFormData(true);
        set.setGeolocationEnabled(true);
        /**
         * 设置 Webview 启动存储 API,控制 Webview 的本地存储
         */
        set.setDomStorageEnabled(true);

        /**
         * 允许JS自动打开窗口
         */
        set.setJavaScriptCanOpenWindowsAutomatically(true);

        /**
         * 单列布局
         */
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The later call wins, so SINGLE_COLUMN is the layout algorithm that stays in effect.
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        /**
         * 设置加载的页面URL回调
         */
        wvContent.setWebViewClient(new WebViewClient() {

            // Returning false lets this WebView load the clicked link itself instead of handing it
            // to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //点击网页的链接，将不调用系统浏览器，直接在webview中执行跳转
                return false;
            }
        });
        wvContent.setWebChromeClient(new WebChromeClient());
        // The check is strictly greater than LOLLIPOP, so API 21 itself does not get the mixed
        // content mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            wvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // This overrides the earlier setBlockNetworkImage(true), so the final setting lets network
        // images load.
        wvContent.getSettings().setBlockNetworkImage(false);

        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager is a process-wide singleton, so accepting cookies here affects every
        // WebView in the app. The third-party setting applies to wvContent only.
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(wvContent, true);


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_det;
    }

}
