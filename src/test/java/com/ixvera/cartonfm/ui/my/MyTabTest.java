/*
 * Checks the My tab of MainActivity. It must show the profile and counts served for the logged-in
 * user and open the right screen from each entry. When the server is stopped, it must fall back to
 * a cached profile. It must also cope with a profile that arrives after the activity is gone.
 * openMain, myTab, openEntry and text are helpers that other tests of the package share. openEntry
 * pauses and stops MainActivity before building the opened activity, so a later return goes
 * through restart and resume.
 */
package com.ixvera.cartonfm.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.ui.comm.MainActivity;
import com.ixvera.cartonfm.ui.comm.fragment.MyFragment;
import com.ixvera.cartonfm.ui.comm.fragment.MessageFragment;
import com.ixvera.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J18: the My tab shows the server's profile and counts, the cached copy when offline, and opens its entries. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
        TestSupport.logIn("13800000000");
    }

    /** Starts MainActivity and taps tab 4 (我的). */
    static ActivityController<MainActivity> openMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.tap(TestSupport.tabs(c.get()).getChildAt(4));
        return c;
    }

    static View openMyTab() {
        return myTab(openMain().get());
    }

    /** The My tab's view. */
    static View myTab(MainActivity main) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return ((MyFragment) f).getView();
        }
        throw new AssertionError("My tab not shown");
    }

    /** Taps a My tab entry and starts the activity it opens, over MainActivity, which stops. */
    static <T extends Activity> T openEntry(ActivityController<MainActivity> main, View entry, Class<T> type) {
        TestSupport.tap(entry);
        Intent open = TestSupport.waitStarted();
        // Stopping MainActivity here is what allows a later restart().resume() to reload the tab,
        // which MyFansActivityTest relies on to see a changed count.
        main.pause().stop();
        return Robolectric.buildActivity(type, open).setup().get();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileAndCountsThenCachedCopyWhenOffline() {
        View my = openMyTab();
        TestSupport.waitUntil(() -> "小卡".equals(text(my, R.id.tv_name)));
        assertTrue(TestSupport.texts(my).contains("13800000000\n杭州市\n喜欢听故事，也喜欢讲故事"));
        // fans: users 2 and 4; follows: 2 and 3; likes of the works 3, 6, 11 and 15: 6+12+2+5
        assertEquals("2", text(my, R.id.tv_fans_num));
        assertEquals("2", text(my, R.id.tv_follow_num));
        assertEquals("25", text(my, R.id.tv_zan_num));
        assertEquals("4", text(my, R.id.tv_works_num));

        TestSupport.tap(my.findViewById(R.id.ll_follow));
        // The follow entry opens MyFansActivity on its second page, pos 1. The default of -1 would
        // mean the extra was never set.
        Intent next = shadowOf((android.app.Activity) my.getContext()).getNextStartedActivity();
        assertEquals(MyFansActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pos", -1));
        Object[][] entries = {{R.id.cl_info, UserPersonalActivity.class}, {R.id.ll_fans, MyFansActivity.class},
                {R.id.tv_sevice, ServiceActivity.class}, {R.id.tv_help, HelpActivity.class},
                {R.id.tv_yijian, FeedbackActivity.class}, {R.id.tv_about, AboutActivity.class},
                {R.id.tv_share, ShareActivity.class}, {R.id.tv_setting, SettingActivity.class}};
        // The next started intent is read right after each tap, so each entry is checked against
        // its own target and not a leftover start.
        for (Object[] e : entries) {
            TestSupport.tap(my.findViewById((Integer) e[0]));
            next = shadowOf((android.app.Activity) my.getContext()).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
        }
        // The message icon switches tabs inside MainActivity instead of starting an activity, so
        // the test looks for a visible MessageFragment.
        TestSupport.tap(my.findViewById(R.id.iv_message));
        assertTrue(((MainActivity) my.getContext()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MessageFragment && f.isVisible()));

        // With the server stopped, a new MainActivity must still show the name, the city and the
        // fan count saved by the earlier successful load.
        StubServer.ensureStarted().stop();
        View offline = openMyTab();
        TestSupport.waitUntil(() -> "小卡".equals(text(offline, R.id.tv_name)));
        assertEquals("杭州市", text(offline, R.id.tv_city));
        assertEquals("2", text(offline, R.id.tv_fans_num));
    }

    @Test
    public void profileThatComesAfterLeavingIsDropped() {
        ActivityController<MainActivity> main = openMain();
        // Between hold and release, the tab's repeated profile request is outstanding while the
        // activity is paused, stopped and destroyed. The test has no assertion, so it passes as
        // long as the late profile causes no failure.
        TestSupport.hold();
        main.pause().resume(); // the My tab asks for the profile again
        main.pause().stop().destroy();
        TestSupport.release(false);
    }
}
