/*
 * Checks both ways WebViewActivity fills its WebView. Without isLoadUrl the url extra is taken as
 * HTML data. With isLoadUrl true it is loaded as an address. Robolectric's WebView shadow records
 * the last call of each kind.
 */
package com.ixvera.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixvera.base.R;
import com.ixvera.cartonfm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity open(Intent intent) {
        // setClass points the intent at WebViewActivity whatever it held before, so callers build
        // it from extras alone.
        return Robolectric.buildActivity(WebViewActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), WebViewActivity.class)).setup().get();
    }

    @Test
    public void showsHtmlStringOrLoadsPage() {
        WebViewActivity html = open(new Intent().putExtra("title", "公告").putExtra("url", "<p>正文</p>"));
        assertTrue(TestSupport.texts(html).contains("公告"));
        WebView view = html.findViewById(R.id.web_view);
        // The shadow records loadDataWithBaseURL; its data must be the extra unchanged.
        assertEquals("<p>正文</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);

        WebViewActivity page = open(new Intent().putExtra("url", "http://127.0.0.1/pages/a").putExtra("isLoadUrl", true));
        assertEquals("http://127.0.0.1/pages/a", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
