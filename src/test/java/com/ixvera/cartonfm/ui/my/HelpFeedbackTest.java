/*
 * Covers the help list with its detail pages, and the feedback form with its records screen. The
 * help tests wait for the three topics to load. They then check that a topic opens a
 * WebViewActivity carrying its title and HTML, and that a load-more adds no duplicates. The
 * feedback test goes through validation, attaches one picture by answering the picker's result,
 * and submits. It then follows the records entry to check the text, the contact and the uploaded
 * picture, and opens that picture enlarged. Only the feedback test logs in.
 */
package com.ixvera.cartonfm.ui.my;

import static com.ixvera.cartonfm.TestSupport.texts;
import static com.ixvera.cartonfm.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixvera.cartonfm.TestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.base.ui.WebViewActivity;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.config.Constants;
import com.ixvera.cartonfm.ui.comm.EnlargePhotoActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** J24 help topics and J25 feedback with its records. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
    }

    @Test
    public void helpListsTheTopicsAndATopicOpensItsDetail() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && texts(help).contains("忘记密码怎么办？"));

        // Position 1 is the second topic. Its detail page must show the same title in its bar and
        // load its answer through loadDataWithBaseURL, which the WebView shadow records.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, TestSupport.waitStarted()).setup().get();
        assertTrue(texts(page).contains("忘记密码怎么办？"));
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("通过短信验证码重新设置密码"));
    }

    @Test
    public void loadingMoreHelpDoesNotRepeatTheTopics() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        SmartRefreshLayout refresh = help.findViewById(R.id.swipeLayout);
        // autoLoadMore asks for the next page. The state returning to None means the load has
        // ended, and a count still at 3 shows no topic was appended twice.
        refresh.autoLoadMore();
        waitUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void feedbackNeedsTextAndItsPictureShowsInTheRecords() throws Exception {
        TestSupport.logIn("13800000000");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // the records entry lays out at the title bar's right end
        View recordsEntry = feedback.findViewById(R.id.m_bar_tv_right), bar = feedback.findViewById(R.id.title_root);
        waitUntil(() -> recordsEntry.getWidth() > 0);
        // The entry's right edge must lie within one bar height of the bar's end. For example,
        // with a bar 1080 wide and 144 high, the right edge must exceed 936.
        assertTrue(recordsEntry.getRight() > bar.getWidth() - bar.getHeight());
        tap(feedback.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.edt_content)).setText("播放时有杂音");
        ((EditText) feedback.findViewById(R.id.edt_phone)).setText("13900000000");
        ViewGroup pictures = feedback.findViewById(R.id.iv_select);
        // The last child of the picture strip is the add button. Tapping it starts the picker for
        // a result, and that request's intent is kept so it can be answered below.
        tap(pictures.getChildAt(pictures.getChildCount() - 1));
        Intent gallery = shadowOf(feedback).getNextStartedActivityForResult().intent;
        File png = new File(feedback.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 PNG written to the cache directory gives the picker result a real file path
            // to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // One attached picture plus the add button makes two children.
        assertEquals(2, pictures.getChildCount());

        tap(feedback.findViewById(R.id.tv_submit));
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        tap(recordsEntry);
        FeedbackRecordActicity records = Robolectric.buildActivity(FeedbackRecordActicity.class,
                shadowOf(feedback).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(records).contains("播放时有杂音"));
        assertTrue(texts(records).contains("联系方式：13900000000"));
        ViewGroup grid = records.findViewById(R.id.ngv_view);
        assertEquals(1, grid.getChildCount());
        tap(grid.getChildAt(0));
        Intent enlarge = shadowOf(records).getNextStartedActivity();
        assertEquals(EnlargePhotoActivity.class.getName(), enlarge.getComponent().getClassName());
        String url = enlarge.getStringArrayListExtra(Constants.EXTRA_ENLARGE_PHOTO).get(0);
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/uploads/u\\d+\\.png"));
        ImageView big = Robolectric.buildActivity(EnlargePhotoActivity.class, enlarge).setup().get().findViewById(R.id.iv_image);
        // The enlarged screen must actually load that URL into its image view, so the test waits
        // for a drawable.
        waitUntil(() -> big.getDrawable() != null);
    }
}
