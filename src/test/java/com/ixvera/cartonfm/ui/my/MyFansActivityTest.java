/*
 * Exercises the fans and follows pages of MyFansActivity against StubServer as the user logged in
 * with 13800000000. page finds the fragment of a given type among the activity's fragments and
 * returns its view; UserHomeActivityTest reuses it. row returns the item view at an adapter
 * position in that page's list_view. The first test reaches the fans page from the My tab and
 * checks that following a fan back raises the tab's follow count. The second test opens the
 * follows page directly with pos 1 and starts with the server down.
 */
package com.ixvera.cartonfm.ui.my;

import static com.ixvera.cartonfm.TestSupport.tap;
import static com.ixvera.cartonfm.ui.my.MyTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.ui.comm.MainActivity;
import com.ixvera.cartonfm.ui.my.fragment.MyFansFragment;
import com.ixvera.cartonfm.ui.my.fragment.MyFollowFragment;
import com.ixvera.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J20: the fans and follows lists, their keyword search, follow toggles and rows. */
@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest {

    @Before
    public void setUp() {
        // The offline test stops the server, so each test makes sure the server is running before
        // logging in.
        StubServer.ensureStarted();
        TestSupport.logIn("13800000000");
    }

    static View page(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // A missing fragment fails the test here with its type named, rather than returning null
        // to the caller.
        throw new AssertionError(type + " not shown");
    }

    static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.list_view);
        // findViewHolderForAdapterPosition yields null for a row that is not laid out, which would
        // throw here. The callers only ask for position 0.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchesFansAndFollowsBackWhichCountsOnTheMyTab() {
        ActivityController<MainActivity> main = MyTabTest.openMain();
        View my = MyTabTest.myTab(main.get());
        // The follow count starts at 2 and must reach 3 once a fan is followed back.
        TestSupport.waitUntil(() -> "2".equals(text(my, R.id.tv_follow_num)));
        MyFansActivity a = MyTabTest.openEntry(main, my.findViewById(R.id.ll_fans), MyFansActivity.class);
        View fans = page(a, MyFansFragment.class);
        // Each row's text joins the name, the masked phone and the button label with newlines. The
        // second fan starts with the follow-back label instead of the mutual one.
        TestSupport.waitUntil(() -> TestSupport.texts(fans).contains("故事妈妈\n138****0001\n互相关注"));
        assertTrue(TestSupport.texts(fans).contains("音乐盒子\n138****0003\n回关"));

        ((EditText) fans.findViewById(R.id.et_search)).setText("音乐");
        tap(fans.findViewById(R.id.tv_search));
        TestSupport.waitUntil(() -> !TestSupport.texts(fans).contains("故事妈妈"));
        assertTrue(TestSupport.texts(fans).contains("音乐盒子"));

        // After the search only one row is left, so row 0 is the second fan. Tapping its button
        // should turn it into a mutual follow.
        tap(row(fans, 0).findViewById(R.id.tv_follow));
        TestSupport.waitUntil(() -> TestSupport.texts(fans).contains("音乐盒子\n138****0003\n互相关注"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        tap(row(fans, 0));
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        // Tapping the row itself opens that user's home, keyed by the userId extra "4".
        assertEquals("4", home.getStringExtra("userId"));

        a.finish();
        // Finishing the fans screen and restarting the stopped MainActivity lets the My tab load
        // again, and it must now show 3.
        main.restart().resume();
        TestSupport.waitUntil(() -> "3".equals(text(my, R.id.tv_follow_num)));
    }

    @Test
    public void followsPageRetriesOfflineUnfollowsAndShowsNoMatch() {
        // Calling ensureStarted and then stop leaves the server down however the previous test
        // left it. The first load therefore fails and shows the ll_net panel.
        StubServer.ensureStarted().stop();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyFansActivity.class).putExtra("pos", 1);
        MyFansActivity a = Robolectric.buildActivity(MyFansActivity.class, open).setup().get();
        View follows = page(a, MyFollowFragment.class);
        TestSupport.waitUntil(() -> follows.findViewById(R.id.ll_net).getVisibility() == View.VISIBLE);

        StubServer.ensureStarted();
        TestSupport.logIn("13800000000");
        // With the server back and a fresh login, tv_setNet retries the load. That hides the panel
        // and lists the follows.
        tap(follows.findViewById(R.id.tv_setNet));
        TestSupport.waitUntil(() -> TestSupport.texts(follows).contains("科普小站\n138****0002\n已关注\n故事妈妈"));
        assertEquals(View.GONE, follows.findViewById(R.id.ll_net).getVisibility());

        // On this page, unfollowing the first row removes the row from the list. On the fans page,
        // by contrast, the row stays and only its label changes.
        tap(row(follows, 0).findViewById(R.id.tv_follow));
        TestSupport.waitUntil(() -> !TestSupport.texts(follows).contains("科普小站"));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.texts(follows).contains("故事妈妈"));

        ((EditText) follows.findViewById(R.id.et_search)).setText("无此人");
        tap(follows.findViewById(R.id.tv_search));
        // A keyword with no match shows the empty-state text and no rows.
        TestSupport.waitUntil(() -> TestSupport.texts(follows).contains("暂无数据"));
        assertFalse(TestSupport.texts(follows).contains("故事妈妈"));
    }
}
