/*
 * Tests MainActivity's home tab against the stub server. It covers the category strip, paging and
 * pull-to-refresh in each category's FMListFragment, and the intent a row or banner starts. It
 * also covers the offline panel and its retry, answers that arrive after the activity is gone, and
 * a page rebuilt after recreation. Each test begins with freshStart, and main holds the activity
 * that home() and the text checks read.
 */
package com.ixvera.cartonfm.ui.comm;

import static com.ixvera.cartonfm.TestSupport.texts;
import static com.ixvera.cartonfm.TestSupport.waitStarted;
import static com.ixvera.cartonfm.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.base.ui.WebViewActivity;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.bean.BannerBean;
import com.ixvera.cartonfm.ui.comm.fragment.FMListFragment;
import com.ixvera.cartonfm.ui.comm.fragment.HomeFragment;
import com.ixvera.cartonfm.ui.login.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @Test
    public void tabsFollowTheFixedTwoAndEachPageListsAndLoadsMore() {
        HomeFragment home = startHome();
        // 音乐儿歌 is the last category, so its appearance means the categories' answer has been
        // handled.
        waitUntil(() -> texts(main).contains("音乐儿歌"));
        String tabs = texts(home.getView().findViewById(R.id.rcv_home_tab));
        // The strip shows 推荐 and 热门 first, then the server's categories; texts ends each one with
        // a newline.
        assertEquals("推荐\n热门\n儿童故事\n科普百科\n音乐儿歌\n", tabs);
        FMListFragment recommend = page(home, 0);
        // The first page of a category fills to ten rows.
        waitUntil(() -> recommend.getList().size() == 10);
        assertTrue(texts(main).contains("小兔子乖乖"));

        clickText(home.getView().findViewById(R.id.rcv_home_tab), "儿童故事");
        FMListFragment stories = page(home, 2);
        waitUntil(() -> stories.getList().size() == 10);
        SmartRefreshLayout swipe = stories.getView().findViewById(R.id.swipeLayout);
        // autoLoadMore returns true when it starts a load; page 2 adds one item, making 11.
        assertTrue(swipe.autoLoadMore());
        waitUntil(() -> stories.getList().size() == 11 && swipe.getState() == RefreshState.None);
        assertEquals("孔融让梨", stories.getList().get(10).getTitle());
        // the category has no 12th item: the empty page leaves the list and ends the load
        assertTrue(swipe.autoLoadMore());
        waitUntil(() -> swipe.getState() == RefreshState.None);
        assertEquals(11, stories.getList().size());

        // a row hands the player its list: the category, the page reached and the item
        RecyclerView list = stories.getView().findViewById(R.id.list_view);
        TestSupport.tap(list.getChildAt(0));
        Intent play = waitStarted();
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        // addVideoId must be the id of the tapped row's item, found through its adapter position
        // rather than assuming child 0 is item 0.
        assertEquals(stories.getList().get(list.getChildAdapterPosition(list.getChildAt(0))).getId(), play.getStringExtra("addVideoId"));
        assertEquals("Home", play.getStringExtra("type"));
        assertEquals("1", play.getStringExtra("typeId"));
        // Page 3 is reached by counting loads: page 1 gave ten, page 2 the eleventh, page 3 came
        // back empty.
        assertEquals(3, play.getIntExtra("page", 0));

        // pull-to-refresh starts over at the first page
        assertTrue(swipe.autoRefresh());
        // Refresh reloads page 1 only, so the list goes from 11 back to 10.
        waitUntil(() -> stories.getList().size() == 10 && swipe.getState() == RefreshState.None);
    }

    @Test
    public void bannersOpenWhatTheirHrefNames() {
        HomeFragment home = startHome();
        FMListFragment recommend = page(home, 0);
        Banner banner = recommend.getView().findViewById(R.id.banner_view);
        // A visible banner and a filled list mean both of the page's answers are in.
        waitUntil(() -> banner.getVisibility() == View.VISIBLE && recommend.getList().size() > 0);

        clickBanner(banner, "平台公告");
        Intent web = waitStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("平台公告", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").contains("欢迎来到我们的音频平台"));
        // Without isLoadUrl the url extra carries the notice's HTML itself, which WebViewActivity
        // shows as data.
        assertFalse(web.getBooleanExtra("isLoadUrl", false));

        clickBanner(banner, "今日推荐：恐龙为什么消失了");
        Intent play = waitStarted();
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        // This banner names video 12, which opens in the player with type Home.
        assertEquals("12", play.getStringExtra("addVideoId"));
        assertEquals("Home", play.getStringExtra("type"));

        // is_login 1 while logged out: only the login check runs
        clickBanner(banner, "暑期听书活动");
        assertEquals(LoginActivity.class.getName(), waitStarted().getComponent().getClassName());

        clickText(home.getView().findViewById(R.id.rcv_home_tab), "热门");
        FMListFragment hot = page(home, 1);
        Banner hotBanner = hot.getView().findViewById(R.id.banner_view);
        waitUntil(() -> hotBanner.getVisibility() == View.VISIBLE);
        clickBanner(hotBanner, "暑期听书活动");
        Intent page = waitStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("isLoadUrl", false));
        // On the hot page the banner with this name opens a web address: isLoadUrl is set and the
        // url ends at the activity page.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/pages/activity/index.html"));
    }

    @Test
    public void withoutNetworkThePanelShowsAndRetryReloads() {
        // The home screen is built while offline; the returned step restores the earlier network
        // info.
        Runnable backOnline = TestSupport.offline();
        HomeFragment home = startHome();
        // the home panel follows the pager, whose pages hold panels of their own
        View panel = ((ViewGroup) home.getView().findViewById(R.id.home_tab_pager).getParent()).getChildAt(1);
        waitUntil(() -> panel.getVisibility() == View.VISIBLE && texts(main).contains("热门"));
        // Without the categories' answer, only the two fixed tabs show and none from the server.
        assertFalse(texts(main).contains("儿童故事"));

        backOnline.run();
        // The network comes back before the retry tap, so the retry's requests succeed.
        TestSupport.tap(panel.findViewById(R.id.tv_setNet));
        waitUntil(() -> panel.getVisibility() == View.GONE && texts(main).contains("音乐儿歌"));
        FMListFragment recommend = page(home, 0);
        waitUntil(() -> recommend.getList().size() == 10);
        // The page's own no-network panel stays hidden once its list has loaded.
        assertEquals(View.GONE, recommend.getView().findViewById(R.id.ll_net).getVisibility());
    }

    @Test
    public void answersThatComeAfterLeavingAreDropped() {
        // the categories come after the screen is gone
        TestSupport.hold();
        // The held categories' answer reaches an already destroyed activity after release(false);
        // the test passes as long as nothing throws.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        TestSupport.release(false);

        // a page's banner fails after the screen is gone
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        main = left.get();
        FMListFragment recommend = page(home(), 0);
        waitUntil(() -> recommend.getList().size() == 10);
        TestSupport.hold();
        // performClick is used here, not tap, because tap runs waitUntil, which must not run while
        // answers are held.
        recommend.getView().findViewById(R.id.tv_setNet).performClick(); // the list and its banner again
        left.pause().stop().destroy();
        // release(true) fails the held requests, as a lost network would, after the activity is
        // gone.
        TestSupport.release(true);
    }

    @Test
    public void aPageRebuiltAfterRotationOpensItsOwnList() {
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        main = rotated.get();
        // Calling page first makes sure the first page exists before recreate, so the fragment
        // manager restores it.
        page(home(), 0);
        rotated.recreate();
        main = rotated.get();
        FMListFragment recommend = page(home(), 0);
        waitUntil(() -> recommend.getList().size() == 10);
        RecyclerView list = recommend.getView().findViewById(R.id.list_view);
        TestSupport.tap(list.getChildAt(0));
        // The restored page must still know its list type, so its row starts the player with type
        // Home.
        assertEquals("Home", waitStarted().getStringExtra("type"));
    }

    private static void clickBanner(Banner banner, String name) {
        // ViewPager2 keeps its pages in a RecyclerView, its first child.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        for (int i = 1; i <= banner.getRealCount(); i++) {
            banner.setCurrentItem(i, false);
            // Idling after each jump lets the page at that position be bound before its children
            // are searched.
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < pages.getChildCount(); c++) {
                View child = pages.getChildAt(c);
                // A bound page tags its view with its BannerBean, and the tap goes to the first
                // page whose bean has the name.
                BannerBean bean = (BannerBean) child.getTag(com.youth.banner.R.id.banner_data_key);
                if (bean != null && name.equals(bean.getName())) {
                    TestSupport.tap(child);
                    return;
                }
            }
        }
        throw new AssertionError("no banner " + name);
    }

    private HomeFragment startHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return home();
    }

    private HomeFragment home() {
        HomeFragment home = TestSupport.fragment(main, HomeFragment.class);
        if (home == null) throw new AssertionError("no home tab");
        return home;
    }

    /** The pages are made once the categories' answer is in. */
    private static FMListFragment page(HomeFragment home, int index) {
        waitUntil(() -> home.getChildFragmentManager().getFragments().size() > index);
        return (FMListFragment) home.getChildFragmentManager().getFragments().get(index);
    }

    private static void clickText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches if any text under it contains the given text.
            if (texts(list.getChildAt(i)).contains(text)) {
                TestSupport.tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
