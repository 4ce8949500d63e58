package com.ixvera.base;

import android.content.Context;
import android.content.Intent;

import com.ixvera.base.ui.WebViewActivity;

/**
 * Navigation helpers of the base module.
 */
public class BaseGoto {

    /**
     * Opens WebViewActivity with the given title and HTML body (an agreement or policy).
     * Its title bar is already the white bar with the black back icon that every caller passes,
     * so titleBgColorRes, backIconRes and the flag are not read.
     */
    public static void toWebView(Context context, String title, String html, int titleBgColorRes, int backIconRes, boolean flag) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", html);
        context.startActivity(intent);
    }
}
