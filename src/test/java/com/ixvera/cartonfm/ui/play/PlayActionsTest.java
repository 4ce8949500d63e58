/*
 * Checks the actions on the player's page on screen against StubServer: liking by double tap and
 * by the button, following the author, opening the author's page, and sharing from a home list row
 * and from the player. Each check reads the server's record with TestSupport.post before and after
 * an action, so the numbers compared are the server's as well as the labels. Feed opens
 * MainActivity and the player, and tearDown closes it so that requests, the activity and the
 * service end before the next test.
 */
package com.ixvera.cartonfm.ui.play;

import static com.ixvera.cartonfm.TestSupport.tap;
import static com.ixvera.cartonfm.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.ui.my.UserHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J11 like, follow, the author's page; J13 share; on the page on screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayActionsTest {
    /**
     * Set by each test; stays null if a test fails before opening the feed, which tearDown allows
     * for.
     */
    private Feed feed;

    @Before
    public void setUp() {
        TestSupport.freshStart();
        TestSupport.logIn("13800000003"); // user 4, who follows only user 1
    }

    @After
    public void tearDown() {
        if (feed != null) feed.close();
    }

    /**
     * Looks in the page resumed at call time, so after paging it follows the new page.
     */
    private TextView view(int id) {
        return feed.current().getView().findViewById(id);
    }

    /**
     * Posts the video id and gives the answer's data object, whose fabulous, is_like and
     * forwar_volume fields the tests read.
     */
    private JsonObject video(String id) {
        return TestSupport.post("/api/v1/60f66cf70d2f0", "video_id", id).getAsJsonObject("data");
    }

    @Test
    public void likeByButtonAndDoubleTapFollowAndAvatar() {
        feed = Feed.open();
        String id = feed.current().getDataBean().getId();
        // Read before any tap, so a like is expected to show likes + 1.
        int likes = video(id).get("fabulous").getAsInt();

        // a double tap on the picture likes the video; on a liked one it leaves the like
        View bg = feed.current().getView().findViewById(R.id.iv_bg);
        TestSupport.touch(bg, 2);
        waitUntil(() -> view(R.id.tv_zan).getText().toString().equals(String.valueOf(likes + 1)));
        // The double tap reached the server.
        assertEquals(1, video(id).get("is_like").getAsInt());
        TestSupport.touch(bg, 2);
        waitUntil(() -> true); // a like request, had one been sent, has come back
        assertEquals(1, video(id).get("is_like").getAsInt());
        // The second double tap changed neither the server nor the label.
        assertEquals(String.valueOf(likes + 1), view(R.id.tv_zan).getText().toString());

        // the button toggles it
        tap(view(R.id.tv_zan));
        // The button on a liked video takes the like back: the label returns to likes and is_like
        // to 0.
        waitUntil(() -> view(R.id.tv_zan).getText().toString().equals(String.valueOf(likes)));
        assertEquals(0, video(id).get("is_like").getAsInt());
        // only the page on screen acted: nothing else got liked
        assertEquals(0, TestSupport.post("/api/v1/60f6797236330", "page", "1").getAsJsonObject("data").getAsJsonArray("data").size());

        // Kept for the follow check and for the avatar's intent.
        String author = feed.current().getDataBean().getUser_id();
        TestSupport.tap(view(R.id.tv_follow));
        // The follow button shows √ once the follow succeeded.
        TestSupport.waitUntil(() -> view(R.id.tv_follow).getText().toString().equals("√"));
        assertEquals("关注成功", Feed.toast());
        // The server now answers is_follow 1 for the author.
        assertEquals(1, TestSupport.post("/api/v1/60f69a0fa44e8", "other_user_id", author).getAsJsonObject("data").get("is_follow").getAsInt());

        TestSupport.tap(feed.current().getView().findViewById(R.id.civ_avatar));
        // Robolectric records the started activity instead of launching it.
        Intent next = shadowOf(feed.main.get()).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
        // The author's id travels in the userId extra.
        assertEquals(author, next.getStringExtra("userId"));
    }

    @Test
    public void shareFromListItemAndFromPlayerReportSuccessAndCount() {
        // a row's "more" sheet on the home list
        feed = Feed.start();
        // homeList waits until the rows are shown.
        View row = feed.homeList().getChildAt(0);
        String first = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        TestSupport.tap(row.findViewById(R.id.iv_more));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share));
        // The path is the row's more sheet, then share, then QQ.
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq));
        TestSupport.waitUntil(() -> "分享成功".equals(Feed.toast()));

        // the page on screen in the player; its count goes up after the share
        TestSupport.tap(TestSupport.tabs(feed.main.get()).getChildAt(2));
        feed.awaitPlaying();
        // The player starts on the same item as the home list's first row.
        assertEquals(first, feed.current().getDataBean().getTitle());
        String id = feed.current().getDataBean().getId();
        // The share count before sharing, so the expected count is shares + 1.
        int shares = video(id).get("forwar_volume").getAsInt();
        TestSupport.tap(view(R.id.tv_share));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx));
        // The page's share label follows the server's count.
        TestSupport.waitUntil(() -> view(R.id.tv_share).getText().toString().equals(String.valueOf(shares + 1)));
        assertEquals("分享成功", Feed.toast());
        assertEquals(shares + 1, video(id).get("forwar_volume").getAsInt());
    }
}
