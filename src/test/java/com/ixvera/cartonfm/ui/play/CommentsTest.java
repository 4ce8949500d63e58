package com.ixvera.cartonfm.ui.play;

import static org.junit.Assert.assertEquals;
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
        input.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void commentAndReplyPostAndShow() {
        feed = Feed.open();
        feed.current().getView().findViewById(R.id.tv_pinglun).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup.findViewById(R.id.recyclerView);
        Feed.await(() -> list.getAdapter().getItemCount() > 0);

        popup.findViewById(R.id.tv_temp).performClick();
        send("宝宝很喜欢");
        Feed.await(() -> TestSupport.texts(list).contains("宝宝很喜欢"));
        assertTrue(TestSupport.texts(feed.current().getView()).contains("5")); // comment count 4 -> 5

        // the new comment is first; its reply button answers it
        list.getChildAt(0).findViewById(R.id.tv_reply).performClick();
        send("谢谢分享");
        Feed.await(() -> TestSupport.texts(list.getChildAt(0)).contains("谢谢分享"));
    }

    @Test
    public void commentIdPassedInOpensAndMarksThatComment() {
        feed = Feed.start();
        // as a "replies to me" notification opens the player
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("addVideoId", "1").putExtra("comment_id", "4");
        feed.main.newIntent(intent);
        Feed.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        Feed.idle(500);
        CommAdapter adapter = (CommAdapter) ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getAdapter();
        CommBean.DataBean marked = null;
        for (CommBean.DataBean c : adapter.getData()) if (c.isSelect) marked = c;
        assertEquals("4", marked.getId());
    }
}
