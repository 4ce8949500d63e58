/*
 * Robolectric tests for search, run as the logged-in user 13800000000 against the seeded data.
 * SearchActivity shows hot keywords and the history. A typed query opens SearchResultActivity,
 * which the test builds from the captured intent, since Robolectric starts no activity by itself.
 * The test searches again and opens the player intent for an item. The second test checks that
 * clearing the history asks for confirmation and empties both the list and the server's reply.
 */
package com.ixvera.cartonfm.ui.comm;

import static com.ixvera.cartonfm.TestSupport.texts;
import static com.ixvera.cartonfm.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
        TestSupport.logIn("13800000000");
    }

    @Test
    public void searchListsMatchesSearchesAgainAndOpensThePlayer() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        // texts joins view texts with a newline after each, so the history must be exactly two
        // entries in this order.
        waitUntil(() -> texts(search).contains("三字经")
                && texts(search.findViewById(R.id.rlv_search_history)).equals("恐龙\n睡前故事\n"));
        RecyclerView hot = search.findViewById(R.id.rlv_search_find);
        // Child 1 of the hot list is the "恐龙" keyword; tapping it passes the word as the "key"
        // extra.
        TestSupport.tap(hot.getChildAt(1));
        assertEquals("恐龙", shadowOf(search).getNextStartedActivity().getStringExtra("key"));

        ((EditText) search.findViewById(R.id.edit_search)).setText("小星");
        TestSupport.tap(search.findViewById(R.id.tv_search));
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), open.getComponent().getClassName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        RecyclerView list = result.findViewById(R.id.list_view);
        waitUntil(() -> texts(list).contains("小星星"));

        ((EditText) result.findViewById(R.id.edit_search)).setText("恐龙");
        TestSupport.tap(result.findViewById(R.id.tv_search));
        // The second search replaces the first one's results rather than adding to them.
        waitUntil(() -> texts(list).contains("恐龙蛋的秘密") && !texts(list).contains("小星星"));
        TestSupport.tap(list.getChildAt(0));
        Intent play = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("12", play.getStringExtra("addVideoId"));
        assertEquals("Search", play.getStringExtra("type"));
        assertEquals("恐龙", play.getStringExtra("searchKey"));

        // Pausing and resuming reloads the history. Newest is first, and a repeated term moves to
        // the front without a duplicate: 恐龙, 睡前故事 becomes 小星, 恐龙, 睡前故事, then 恐龙, 小星, 睡前故事.
        controller.pause().resume();
        waitUntil(() -> texts(search.findViewById(R.id.rlv_search_history)).startsWith("恐龙\n小星\n睡前故事"));
    }

    @Test
    public void clearingTheHistoryAsksFirstThenEmptiesIt() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        RecyclerView history = search.findViewById(R.id.rlv_search_history);
        // The seed gives this user two history entries.
        waitUntil(() -> history.getAdapter().getItemCount() == 2);

        TestSupport.tap(search.findViewById(R.id.iv_search_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定清除搜索历史吗?"));
        TestSupport.tap(confirm.findViewById(R.id.tv_cancel));
        // Cancel leaves both entries in place.
        assertEquals(2, history.getAdapter().getItemCount());

        TestSupport.tap(search.findViewById(R.id.iv_search_delete));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitUntil(() -> history.getAdapter().getItemCount() == 0);
        // After confirming, this endpoint's data array must be empty too.
        assertEquals(0, TestSupport.post("/api/v1/5f437bc1641c8").getAsJsonArray("data").size());
    }
}
