/*
 * Robolectric test that opens MessageDetActivity with an announcement bean built from JSON and
 * passed as the "data" extra. It checks that the title and the create time appear as text, and
 * that the HTML content is loaded unchanged into the WebView in child 0 of the tv_content
 * container.
 */
package com.ixvera.cartonfm.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.bean.PlatformAnnouncementBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageDetActivityTest {

    @Test
    public void showsAnnouncementFromExtra() {
        PlatformAnnouncementBean.DataBean bean = new Gson().fromJson(
                "{\"title\":\"维护通知\",\"content\":\"<p>周六维护</p>\",\"create_time2\":\"2021-01-05\"}",
                PlatformAnnouncementBean.DataBean.class);
        // The bean travels as the "data" extra, as the activity reads it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetActivity.class).putExtra("data", bean);
        MessageDetActivity activity = Robolectric.buildActivity(MessageDetActivity.class, intent).setup().get();

        String texts = TestSupport.texts(activity);
        assertTrue(texts, texts.contains("维护通知") && texts.contains("2021-01-05"));
        // The content is not a TextView; a WebView is its container's first child.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.tv_content)).getChildAt(0);
        // Robolectric records the data passed to loadDataWithBaseURL, so the raw markup can be
        // compared exactly.
        assertEquals("<p>周六维护</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
