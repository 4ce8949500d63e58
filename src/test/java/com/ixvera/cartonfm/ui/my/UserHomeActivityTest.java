/*
 * Opens UserHomeActivity for a given user by putting the userId extra on the intent. For user 3 it
 * checks the header text, the works list in FMListFragment, sharing a work and sharing the home,
 * and unfollowing. For user 1, who is the logged-in account, it checks that the follow button is
 * hidden. TestSupport.texts joins the texts shown with newlines, so the long expected string fixes
 * the order: name, masked phone, city, follow label, bio, then each count before its label.
 */
package com.ixvera.cartonfm.ui.my;

import static com.ixvera.cartonfm.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.dialog.ShareDialog;
import com.ixvera.cartonfm.ui.comm.fragment.FMListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J21: another user's home shows their profile, counts and works, follows and shares. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
        TestSupport.logIn("13800000000");
    }

    @Test
    public void showsTheirProfileAndWorksAndTogglesFollow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("userId", "3");
        UserHomeActivity a = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        View home = a.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.texts(home).contains("科普小站"));
        // fans 1 and 2, follows 2; likes of the 8 works 8, 9, 12, 13, 14, 16, 17, 18
        assertTrue(TestSupport.texts(home), TestSupport.texts(home).contains(
                "科普小站\n138****0002\n北京市\n已关注\n用声音讲科学\n2\n粉丝\n1\n关注\n121\n获赞\n8\n作品"));
        // page locates FMListFragment among the activity's fragments, reusing the
        // MyFansActivityTest helper.
        View works = MyFansActivityTest.page(a, FMListFragment.class);
        RecyclerView list = works.findViewById(R.id.list_view);
        // All 8 works must be loaded before the first row is checked.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 8);
        assertTrue(TestSupport.texts(list).startsWith("成语故事：守株待兔\n成语故事\n科普小站"));
        // a work shared from its row leaves its link cached
        tap(list.getChildAt(0).findViewById(R.id.iv_more));
        // The row's more menu opens a dialog whose share item opens the share sheet. Each is the
        // latest dialog when it is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx));
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Unfollowing changes the label from the followed state and drops their fan count from 2
        // to 1.
        tap(a.findViewById(R.id.tv_follow));
        TestSupport.waitUntil(() -> TestSupport.texts(home).contains("关注\n用声音讲科学\n1\n粉丝"));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.iv_more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx));
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The share toast's view holds only the success text, hence the single trailing newline.
        assertEquals("分享成功\n", TestSupport.texts(ShadowToast.getLatestToast().getView()));
        // sharing their home hands on the app's link, not the work's
        assertEquals(AppConfig.getUrl("/pages/share/index"), ShareDialog.shareUrl);
    }

    @Test
    public void ownHomeHasNoFollowButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("userId", "1");
        UserHomeActivity a = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> TestSupport.texts(a).contains("小卡"));
        // User 1 is the logged-in account, so the follow button must be GONE rather than merely
        // hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_follow).getVisibility());
    }
}
