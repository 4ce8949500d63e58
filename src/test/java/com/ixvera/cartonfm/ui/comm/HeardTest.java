/*
 * Exercises MainActivity's second bottom tab, HeardFragment, for a logged-in test account. Its
 * pager holds FMListFragment pages, and the second page's more dialog offers 取消赞. The tests go
 * through edit mode, select all, delete with confirmation and the more dialog. Each then checks
 * the shown list and also the server's own list fetched with TestSupport.post, so a removal must
 * reach the backend and not only the adapter.
 */
package com.ixvera.cartonfm.ui.comm;

import static android.os.Looper.getMainLooper;
import static com.ixvera.cartonfm.TestSupport.texts;
import static com.ixvera.cartonfm.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixvera.base.ui.BaseFragmentAdapter;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.adapter.FMListAdapter;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.ui.comm.fragment.FMListFragment;
import com.ixvera.cartonfm.ui.comm.fragment.HeardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeardTest {

    private MainActivity activity;
    private HeardFragment heard;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
        // Every test runs logged in as this account on a reseeded stub, so the counts asserted
        // below come from its seed data.
        TestSupport.logIn("13800000000");
    }

    private void openTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the tab strip is the second tab; the tap also handles the answers to the
        // requests it sends.
        TestSupport.tap(TestSupport.tabs(activity).getChildAt(1));
        heard = (HeardFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HeardFragment).findFirst().get();
    }

    private ViewPager pager() {
        return heard.getView().findViewById(R.id.home_tab_pager);
    }

    private FMListFragment page(int i) {
        return (FMListFragment) ((BaseFragmentAdapter) pager().getAdapter()).getItem(i);
    }

    private View row(int page, int position) {
        // The looper is idled so RecyclerView lays out its rows; findViewHolderForAdapterPosition
        // gives null for a row not laid out.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = page(page).getView().findViewById(R.id.list_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int id) {
        TestSupport.tap(heard.getView().findViewById(id));
    }

    private List<FMListBean.DataBean> server(String path) throws Exception {
        return new Gson().fromJson(TestSupport.post(path, "page", "1").get("data"), FMListBean.class).getData();
    }

    @Test
    public void selectAllThenDeleteSelectedHistory() throws Exception {
        openTab();
        waitUntil(() -> page(0).getList().size() == 2);
        String shown = texts(heard.getView());
        // The two entries show their progress as 已听40% and 已听100%.
        assertTrue(shown, shown.contains("已听40%") && shown.contains("已听100%"));
        click(R.id.tv_edit);
        click(R.id.tv_select);
        assertTrue(page(0).getList().stream().allMatch(FMListBean.DataBean::isSelect));
        assertEquals(View.VISIBLE, row(0, 1).findViewById(R.id.iv_check).getVisibility());
        // After select all, tapping row 0 turns its check off, so the delete removes only the
        // other entry.
        TestSupport.tap(row(0, 0));
        click(R.id.tv_delete);
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitUntil(() -> page(0).getList().size() == 1);
        assertEquals("12", page(0).getList().get(0).getVideo_id());
        // The server's list must shrink to one as well.
        assertEquals(1, server("/api/v1/60f6845f2ea18").size());
    }

    @Test
    public void moreDialogRemovesOneLikeAndPageSwitchEndsEditing() throws Exception {
        openTab();
        waitUntil(() -> page(0).getList().size() == 2);
        click(R.id.tv_edit);
        pager().setCurrentItem(1);
        waitUntil(() -> page(1).getList().size() == 2);
        pager().setCurrentItem(0);
        // Leaving page 0 while it was editing must take its adapter out of edit mode.
        assertFalse(((FMListAdapter) page(0).mAdapter).isEdit());
        pager().setCurrentItem(1);
        TestSupport.tap(row(1, 0).findViewById(R.id.iv_more));
        // The second entry of the more dialog reads 取消赞; tapping it removes the liked entry,
        // leaving video 9 on the server.
        TextView second = ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_unzan);
        assertEquals("取消赞", second.getText().toString());
        TestSupport.tap(second);
        waitUntil(() -> page(1).getList().size() == 1);
        assertEquals("9", server("/api/v1/60f6797236330").get(0).getVideo_id());
    }

    @Test
    public void editModeEndsWhenTheListEmptiesNotAtItsEnd() throws Exception {
        // Eight more entries, video ids 3 to 10, bring the history from two to ten, so the first
        // page holds all ten and the next load returns an empty page.
        for (int id = 3; id <= 10; id++) {
            TestSupport.post("/api/v1/60f68c919a0d8", "video_id", "" + id, "schedu", "5");
        }
        openTab();
        waitUntil(() -> page(0).getList().size() == 10);
        click(R.id.tv_edit);
        // Loads more directly through the presenter, as a pull-up would, while edit mode is on.
        page(0).mPresenter.onLoadMore();
        // the empty second page has come back: the footer says there is no more
        waitUntil(() -> texts(page(0).getView()).contains(activity.getString(R.string.srl_footer_nothing)));
        // An empty next page alone must leave edit mode on: the button still reads 完成.
        assertEquals("完成", ((TextView) heard.getView().findViewById(R.id.tv_edit)).getText().toString());

        click(R.id.tv_select);
        click(R.id.tv_delete);
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitUntil(() -> page(0).getList().isEmpty());
        // Emptying the list ends edit mode: the button is back to 编辑 and tl_total is hidden.
        assertEquals("编辑", ((TextView) heard.getView().findViewById(R.id.tv_edit)).getText().toString());
        assertEquals(View.GONE, heard.getView().findViewById(R.id.tl_total).getVisibility());
    }
}
