/*
 * Robolectric tests for the messages tab, at index 3 of MainActivity's tab bar, whose child 1 is
 * the unread badge. openTab builds the activity if needed, taps the tab and keeps the
 * MessageFragment. page() then finds one of its child list fragments by type, and the tests read
 * its adapter and presenter. The first test checks the no-network view, the retry, paging and
 * opening an announcement. The second adds notifications, then checks that loading them as pages
 * lowers the badge.
 */
package com.ixvera.cartonfm.ui.message;

import static com.ixvera.cartonfm.TestSupport.texts;
import static com.ixvera.cartonfm.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.base.ui.QuickListFragment;
import com.ixvera.base.ui.WebViewActivity;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.ui.comm.MainActivity;
import com.ixvera.cartonfm.ui.comm.fragment.MessageFragment;
import com.ixvera.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Built by openTab, or by a test that must watch the badge before the tab opens.
     */
    private MainActivity activity;
    private Fragment messages;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
        TestSupport.logIn("13800000000");
    }

    private TextView badge() {
        return (TextView) ((ViewGroup) TestSupport.tabs(activity).getChildAt(3)).getChildAt(1);
    }

    private void openTab() {
        // The activity is reused when a test has already built one, so the badge it watched stays
        // the same view.
        if (activity == null) activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(TestSupport.tabs(activity).getChildAt(3));
        messages = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get();
    }

    private <T extends QuickListFragment> T page(Class<T> type) {
        // Searches the child fragments of the messages tab for the first of the given type; the
        // cast is unchecked.
        return (T) messages.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    @Test
    public void announcementsRetryPageAndOpenInWebView() {
        // ensureStarted returns the server, so stopping it here makes the first load fail and
        // shows the no-network view.
        StubServer.ensureStarted().stop();
        openTab();
        PlatformAnnouncementFragment list = page(PlatformAnnouncementFragment.class);
        View noNet = list.getView().findViewById(R.id.ll_net);
        waitUntil(() -> noNet.getVisibility() == View.VISIBLE);
        StubServer.ensureStarted();
        TestSupport.logIn("13800000000");
        TestSupport.tap(list.getView().findViewById(R.id.tv_setNet));
        // The retry loads a first page of 10 announcements, and loading more brings the total to
        // 13.
        waitUntil(() -> list.mAdapter.getData().size() == 10);
        assertEquals(View.GONE, noNet.getVisibility());
        list.mPresenter.onLoadMore();
        waitUntil(() -> list.mAdapter.getData().size() == 13);
        RecyclerView rv = list.getView().findViewById(R.id.list_view);
        TextView card = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        assertEquals("欢迎来到我们的音频平台，祝您收听愉快。", card.getText().toString());
        TestSupport.tap(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("平台公告", next.getStringExtra("title"));
        // As on the splash screen, the url extra carries the announcement text itself.
        assertTrue(next.getStringExtra("url").contains("欢迎来到"));
    }

    @Test
    public void notificationsPageAndReadingThemLowersTheBadge() throws Exception {
        TestSupport.logIn("13800000001");
        for (int k = 0; k < 9; k++) {
            // Nine posts made as user 13800000001 with id 3 each.
            TestSupport.post("/api/v1/60f549f49e340", "id", "3", "content", "c" + k);
        }
        TestSupport.logIn("13800000000");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 11 expected: the seed's two unread notifications plus the nine posts above.
        waitUntil(() -> "11".contentEquals(badge().getText()));
        openTab();
        // Child 1 of the inner tab bar switches to the notifications page.
        TestSupport.tap(((ViewGroup) messages.getView().findViewById(R.id.rcv_home_tab)).getChildAt(1));
        NotifyMessageFragment list = page(NotifyMessageFragment.class);
        waitUntil(() -> list.mAdapter.getData().size() == 10);
        // Showing the first 10 notifications drops the badge from 11 to 1, and loading the
        // remaining two hides it.
        waitUntil(() -> "1".contentEquals(badge().getText()));
        String shown = texts(list.getView());
        assertTrue(shown, shown.contains("评论了您的作品"));
        list.mPresenter.onLoadMore();
        waitUntil(() -> list.mAdapter.getData().size() == 12);
        waitUntil(() -> badge().getVisibility() == View.GONE);
    }
}
