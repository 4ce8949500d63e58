package com.ixvera.base.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ixvera.base.R;
import com.ixvera.base.R2;
import com.ixvera.base.widget.title.DefTitleBar;

/**
 * Web page under the title from extra "title". Extra "url" is loaded as an address when
 * "isLoadUrl" is true, and is otherwise shown as an HTML string.
 */
public class WebViewActivity extends QuickActivity {
    @BindView(R2.id.web_view)
    WebView webView;
    private String url;
    private String title;
    private boolean isLoadUrl;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        url = extras.getString("url");
        title = extras.getString("title");
        isLoadUrl = extras.getBoolean("isLoadUrl", false);
    }

    @Override
    protected void initTitle(DefTitleBar mTitle) {
        super.initTitle(mTitle);
        mTitle.setTitle(title);
    }

    @Override
    protected void initViewsAndEvents() {
        // Pages and their links stay in this view instead of opening a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (isLoadUrl) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }
}
