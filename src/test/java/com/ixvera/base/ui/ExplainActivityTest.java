/*
 * Opens ExplainActivity with a title and an HTML string as extras, then checks that both appear
 * among the texts of the visible TextViews, with the HTML rendered rather than shown raw.
 */
package com.ixvera.base.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvera.cartonfm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExplainActivityTest {

    @Test
    public void showsTitleAndHtmlContentFromExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExplainActivity.class)
                .putExtra("title", "隐私政策")
                .putExtra("contentStr", "<p>第一条 <b>说明</b></p>");
        ExplainActivity activity = Robolectric.buildActivity(ExplainActivity.class, intent).setup().get();

        String texts = TestSupport.texts(activity);
        assertTrue(texts, texts.contains("隐私政策"));
        // "<p>第一条 <b>说明</b></p>" must read "第一条 说明": the tags are dropped and their text kept, so
        // markup shown as raw text fails here.
        assertTrue(texts, texts.contains("第一条 说明"));
    }
}
