/*
 * Tests the player feed on MainActivity's tab 2 against StubServer. It checks that the feed plays
 * its first item, that the mini player's ring follows the playback and that the played item
 * reaches the server's list. It also covers pausing and resuming by tap, seeking with the seek
 * bar, paging to the next item and loading the next page. The last two tests open an item from a
 * category list and from the listening history, and check that the feed goes on with that list's
 * next page. Feed joins PlayService and MainActivity; tearDown closes them.
 */
package com.ixvera.cartonfm.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.adapter.TCVodPlayerAdapter;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.ui.comm.fragment.HeardFragment;
import com.tencent.liteav.demo.superplayer.ui.view.PointSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


/** J10: the player feed on MainActivity's tab 2. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFeedTest {
    private Feed feed;

    /**
     * No login here; the tests that need an account log in themselves before opening the feed.
     */
    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @After
    public void tearDown() {
        if (feed != null) feed.close();
    }

    @Test
    public void feedPlaysFirstItemMiniPlayerFollowsAndHistoryIsRecorded() throws Exception {
        TestSupport.logIn("13800000000");
        feed = Feed.open();
        // The service's list and position show what plays; position 0 is the first item.
        FMListBean.DataBean first = feed.service.getDataBeans().get(0);
        assertEquals(0, feed.service.getCurrPos());
        assertTrue(TestSupport.texts(feed.current().getView()).contains(first.getTitle()));

        // 6 of the stand-in's 60 s: the mini player's ring stands at 10 percent
        TestSupport.waitUntil(() -> Feed.ring(feed.main.get()) == 10);
        // After playing, page 1 of this list on the server begins with the played item.
        TestSupport.waitUntil(() -> TestSupport.post("/api/v1/60f6845f2ea18", "page", "1").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString().equals(first.getId()));
    }

    @Test
    public void tapPausesAndResumesAndPagingPlaysNextAndLoadsMore() {
        feed = Feed.open();
        View bg = feed.current().getView().findViewById(R.id.iv_bg);
        // One touch pauses and the next resumes; the third pause below leaves the seek bar shown
        // for the drag.
        TestSupport.touch(bg, 1);
        TestSupport.waitUntil(() -> !feed.service.isPlaying());
        TestSupport.touch(bg, 1);
        TestSupport.waitUntil(feed.service::isPlaying);
        // pausing shows the seek bar; dragging it to the middle seeks there (30 of 60 s) and plays on
        TestSupport.touch(bg, 1);
        TestSupport.waitUntil(() -> !feed.service.isPlaying());
        PointSeekBar bar = feed.recommend().getView().findViewById(R.id.superplayer_seekbar_progress);
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one time and y = 5; the move and up at half the width put the
        // thumb at 50 percent.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 5, 0));
        // 50 is where the drag left it (30 of 60 s); waiting for a change means the player has
        // moved on a second.
        TestSupport.waitUntil(() -> bar.getProgress() != 50); // the player's next second
        assertTrue(feed.service.isPlaying());
        // 31 of 60 s is 51.7 percent, shown as 52.
        assertEquals(52, bar.getProgress()); // 31 of 60 s

        feed.pager().setCurrentItem(1);
        // Paging the ViewPager2 makes the service play the same position.
        TestSupport.waitUntil(() -> feed.service.getCurrPos() == 1 && feed.service.isPlaying());
        assertTrue(TestSupport.texts(feed.current().getView()).contains(feed.service.getDataBeans().get(1).getTitle()));
        // One page of the feed holds 10 items.
        assertEquals(10, feed.pager().getAdapter().getItemCount());
        feed.pager().setCurrentItem(8);
        // Going to item 8, near the end, makes the feed load the next page: 10 + 10 = 20.
        TestSupport.waitUntil(() -> feed.pager().getAdapter().getItemCount() == 20);
    }

    @Test
    public void itemFromCategoryListPlaysFirstThenThatCategory() {
        feed = Feed.start();
        ViewPager tabs = feed.home().getView().findViewById(R.id.home_tab_pager);
        // The tab pager gets its adapter only after the home fragment is set up.
        TestSupport.waitUntil(() -> tabs.getAdapter() != null);
        tabs.setCurrentItem(2); // the first category, 儿童故事 (id 1)
        Intent intent = feed.play(feed.homeList().getChildAt(0));
        // The tapped row's item plays first.
        assertEquals("1", feed.current().getDataBean().getId());
        assertTrue(TestSupport.texts(feed.current().getView()).contains("小兔子乖乖"));
        // the feed goes on with the category's page after the list's (page 2 is 孔融让梨, which is
        // in no recommend feed; the list may already have asked for more on its own)
        int next = intent.getIntExtra("page", 1) + 1;
        JsonArray expected = TestSupport.post("/api/v1/60f535dbc4c70", "category_id", "1", "page", "" + next)
                .getAsJsonObject("data").getAsJsonArray("data");
        // The first id is only known for page 2.
        if (next == 2) assertEquals("11", expected.get(0).getAsJsonObject().get("id").getAsString());
        // The opened item plus the next page's items, e.g. 1 + 10 = 11 for a full page.
        TestSupport.waitUntil(() -> feed.pager().getAdapter().getItemCount() == 1 + expected.size());
        // the feed's pages after the opened item (whether the service's list holds that item
        // depends on whether it started before the page came)
        List<FMListBean.DataBean> pages = ((TCVodPlayerAdapter) feed.pager().getAdapter()).dataBeans;
        for (int i = 0; i < expected.size(); i++) {
            // The next page's ids follow the opened item in order.
            assertEquals(expected.get(i).getAsJsonObject().get("id").getAsString(), pages.get(1 + i).getId());
        }
    }

    @Test
    public void itemFromHistoryPlaysFirstThenTheHistorysNextPage() {
        TestSupport.logIn("13800000000");
        // Records ids 1 to 20 as listened to, with schedu 5; the test then expects id 20 in the
        // first row.
        for (int id = 1; id <= 20; id++) TestSupport.post("/api/v1/60f68c919a0d8", "video_id", "" + id, "schedu", "5");
        feed = Feed.start();
        // Tab 1 holds HeardFragment.
        TestSupport.tap(TestSupport.tabs(feed.main.get()).getChildAt(1));
        RecyclerView[] list = new RecyclerView[1];
        // Waits until the fragment exists, has its view and shows rows.
        TestSupport.waitUntil(() -> {
            HeardFragment heard = TestSupport.fragment(feed.main.get(), HeardFragment.class);
            if (heard != null && heard.getView() != null) list[0] = heard.getView().findViewById(R.id.list_view);
            return list[0] != null && list[0].getChildCount() > 0;
        });
        Intent intent = feed.play(list[0].getChildAt(0));
        // The first history row plays first.
        assertEquals("20", feed.current().getDataBean().getId());
        // the feed goes on with the history's page after the list's, not with the recommend feed
        String next = TestSupport.post("/api/v1/60f6845f2ea18", "page", "" + (intent.getIntExtra("page", 1) + 1))
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        TestSupport.waitUntil(() -> feed.pager().getAdapter().getItemCount() > 1);
        // The pager's second item is the first of the history's next page.
        assertEquals(next, ((TCVodPlayerAdapter) feed.pager().getAdapter()).dataBeans.get(1).getId());
    }
}
