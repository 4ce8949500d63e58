/*
 * Robolectric tests for the app's launch and main screen. The first launch starts the play service
 * and shows an agreement dialog whose privacy link opens a web page. Agreeing, or any later
 * launch, opens the main screen after at least a second. Further tests cover which tabs need a
 * login, the unread badge on tab 3 for a stored user, and the mini player rebuilt from a saved
 * play event. Each test starts from TestSupport.freshStart(), so the first-launch dialog and the
 * logged-out state are reliable.
 */
package com.ixvera.cartonfm.ui.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.base.ui.WebViewActivity;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.events.VideoPlayEvent;
import com.ixvera.cartonfm.services.PlayService;
import com.ixvera.cartonfm.ui.comm.fragment.MyFragment;
import com.ixvera.cartonfm.ui.login.LoginActivity;
import com.ixvera.cartonfm.ui.play.Feed;
import com.ixvera.base.utils.SPObjectUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** J1 (launch) and J2 (the main screen's tabs, badge and mini player). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Robolectric's application, used to read services and activities started outside a single
     * activity, such as the play service started during splash setup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @Test
    public void firstLaunchAsksForAgreementThenLaterLaunchesSkipIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The privacy link loads the agreement from the server and opens it as a web page.
        TestSupport.tap(dialog.findViewById(R.id.tv_rivacy_protocol));
        // The agreement page is fetched first, so the activity only starts once the reply arrives;
        // poll for it rather than reading it at once.
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("title"));
        // The url extra is expected to hold markup containing '<', not just an address.
        assertTrue(page.getStringExtra("url").contains("<"));

        // Time is taken just before agreeing, so the one-second wait is measured from the tap.
        long agreed = SystemClock.uptimeMillis();
        TestSupport.tap(dialog.findViewById(R.id.tv_garee));
        assertNextIsMainAfterOneSecond(splash, agreed);

        long launched = SystemClock.uptimeMillis();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric keeps every dialog shown in this test, so a count of one means the second
        // launch showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNextIsMainAfterOneSecond(again, launched);
    }

    /**
     * Waits for the next activity, then checks that at least 1000 ms of uptime passed since the
     * given moment, that the activity is MainActivity, and that the splash is finishing.
     */
    private void assertNextIsMainAfterOneSecond(SplashActivity splash, long since) {
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(SystemClock.uptimeMillis() - since >= 1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedOutTabsNeedLoginWhileHomeAndRecommendOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While logged out, this tab sends the user to LoginActivity, so the selected position
        // stays at the home tab, 0.
        clickTab(main, "我的");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, MainActivity.clickPos);

        TestSupport.playService();
        clickTab(main, "推荐");
        // clickPos records the chosen tab index: "推荐" is 2, and "我的" is 4 once logged in.
        assertEquals(2, MainActivity.clickPos);
        // At least the home fragment and the recommend fragment are now attached.
        assertTrue(main.getSupportFragmentManager().getFragments().size() >= 2);
    }

    @Test
    public void storedUserOpensMyTabShowsUnreadBadgeAndBackReturnsHome() {
        TestSupport.logIn("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The seed holds two unread notifications for the test user.
        TestSupport.waitUntil(() -> badge(main, 3).getVisibility() == View.VISIBLE);
        assertEquals("2", badge(main, 3).getText().toString());

        clickTab(main, "我的");
        assertEquals(4, MainActivity.clickPos);
        MyFragment my = (MyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get();
        assertTrue(my.isVisible());

        main.onBackPressed();
        // Runs the work that onBackPressed posts to the main looper before the tab index is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MainActivity.clickPos);
    }

    @Test
    public void miniPlayerRestoresTheSavedProgressAndCover() {
        FMListBean.DataBean item = new FMListBean.DataBean();
        item.setImg_url(AppConfig.getUrl("/uploads/qrcode.png"));
        // Saves a play event with progress 40 under the "VideoPlayEvent" key, so the new
        // MainActivity finds it at startup.
        SPObjectUtils.getInstance().saveObject("VideoPlayEvent", new VideoPlayEvent(item, 40));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView cover = main.findViewById(R.id.iv_cover);
        // The cover image loads asynchronously from the saved URL.
        TestSupport.waitUntil(() -> cover.getDrawable() != null);
        assertEquals(40, Feed.ring(main));
    }

    /**
     * Finds a tab by the text of its first child, which is its title, and taps it. Fails the test
     * when no title matches.
     */
    private static void clickTab(MainActivity main, String title) {
        ViewGroup tabs = TestSupport.tabs(main);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            if (title.contentEquals(((TextView) tab.getChildAt(0)).getText())) {
                TestSupport.tap(tab);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static TextView badge(MainActivity main, int position) {
        // Child 1 of each tab view is its badge TextView.
        return (TextView) ((ViewGroup) TestSupport.tabs(main).getChildAt(position)).getChildAt(1);
    }
}
