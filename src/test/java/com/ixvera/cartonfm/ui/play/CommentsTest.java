package com.ixvera.cartonfm.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.adapter.CommAdapter;
import com.ixvera.cartonfm.bean.CommBean;
import com.ixvera.cartonfm.ui.comm.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J12: the comment popup of the page on screen. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    private Feed feed;

    @Before
    public void setUp() {
        TestSupport.freshStart();
        TestSupport.logIn("13800000000");
    }

    @After
    public void tearDown() {
        if (feed != null) feed.close();
    }

    private void send(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.tv_temp)).setText(text);
        TestSupport.tap(input.findViewById(R.id.tv_send));
    }

    /** The marked comment on the comment popup, once its page has come back. */
    private static CommBean.DataBean marked() {
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup == null ? null : popup.findViewById(R.id.recyclerView);
        if (list == null) return null;
        for (CommBean.DataBean c : ((CommAdapter) list.getAdapter()).getData()) if (c.isSelect) return c;
        return null;
    }

    /** Opens the feed and the comment popup of its page on screen, once the comments are in. */
    private Dialog openComments() {
        feed = Feed.open();
        TestSupport.tap(feed.current().getView().findViewById(R.id.tv_pinglun));
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup.findViewById(R.id.recyclerView);
        // the adapter's rows, not its item count, which counts the empty view shown before the answer
        TestSupport.waitUntil(() -> !((CommAdapter) list.getAdapter()).getData().isEmpty());
        return popup;
    }

    @Test
    public void commentAndReplyPostAndShow() {
        Dialog popup = openComments();
        RecyclerView list = popup.findViewById(R.id.recyclerView);

        TestSupport.tap(popup.findViewById(R.id.tv_temp));
        send("宝宝很喜欢");
        TestSupport.waitUntil(() -> TestSupport.texts(list).contains("宝宝很喜欢"));
        assertTrue(TestSupport.texts(feed.current().getView()).contains("5")); // comment count 4 -> 5

        // the new comment is first; its reply button answers it
        TestSupport.tap(list.getChildAt(0).findViewById(R.id.tv_reply));
        send("谢谢分享");
        TestSupport.waitUntil(() -> TestSupport.texts(list.getChildAt(0)).contains("谢谢分享"));
    }

    @Test
    public void loadMoreEndsOnFailureAndAtTheEndUntilAPostReloads() {
        Dialog popup = openComments();
        RecyclerView list = popup.findViewById(R.id.recyclerView);
        SmartRefreshLayout more = popup.findViewById(R.id.srl_refresh);

        Runnable backOnline = TestSupport.offline();
        assertTrue(more.autoLoadMore());
        TestSupport.waitUntil(() -> more.getState() == RefreshState.None);
        backOnline.run();

        // the 4 comments are one page: the next one is empty and ends paging
        assertTrue(more.autoLoadMore());
        TestSupport.waitUntil(() -> more.getState() == RefreshState.None);
        assertFalse(more.autoLoadMore());

        TestSupport.tap(popup.findViewById(R.id.tv_temp));
        send("再听一遍");
        TestSupport.waitUntil(() -> TestSupport.texts(list).contains("再听一遍"));
        assertTrue(more.autoLoadMore());
    }

    @Test
    public void commentIdPassedInOpensAndMarksThatComment() {
        feed = Feed.start();
        // as a "replies to me" notification opens the player
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("addVideoId", "1").putExtra("comment_id", "4");
        feed.main.newIntent(intent);
        CommBean.DataBean[] marked = new CommBean.DataBean[1];
        TestSupport.waitUntil(() -> (marked[0] = marked()) != null);
        assertEquals("4", marked[0].getId());
    }
}
