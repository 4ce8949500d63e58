/*
 * Walks the account cancellation flow from the settings' cancel entry through its panels, then
 * checks the status screen shown afterwards. openedByCancelEntry builds a fresh SettingActivity,
 * taps the entry and returns whichever intent gets started. The helper is called twice: once to
 * open the cancellation screen, and again after the request is submitted to open the status
 * screen. The reason typed during the flow must reappear in the later status text, which ties the
 * two halves together.
 */
package com.ixvera.cartonfm.ui.my;

import static com.ixvera.cartonfm.TestSupport.texts;
import static com.ixvera.cartonfm.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixvera.cartonfm.TestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J26: cancelling the account from the settings' 注销 entry, and the request's status. */
@RunWith(RobolectricTestRunner.class)
public class ClearAccountTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
        TestSupport.logIn("13800000000");
    }

    @Test
    public void aSubmittedCancellationShowsItsStatus() throws Exception {
        ClearAccountActivity clear = Robolectric.buildActivity(ClearAccountActivity.class, openedByCancelEntry()).setup().get();
        RecyclerView reasons = clear.findViewById(R.id.rcv_reason);
        // Waits for both the notice text and all four reasons to load. The last reason, at adapter
        // position 3, is the one that reveals the free-text field.
        waitUntil(() -> texts(clear).contains("注销后账号信息、收听历史和点赞记录将被清除") && reasons.getAdapter().getItemCount() == 4);

        tap(clear.findViewById(R.id.tv_start_write_clear));
        assertEquals(View.VISIBLE, clear.findViewById(R.id.ll_write_clear).getVisibility());
        tap(reasons.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(View.VISIBLE, clear.findViewById(R.id.ll_write_other).getVisibility());
        tap(clear.findViewById(R.id.tv_write_next));
        // With the free-text reason chosen, Next is refused while the field is empty. Only a
        // filled field moves on to the check panel.
        assertEquals("请填写注销原因", ShadowToast.getTextOfLatestToast());
        ((EditText) clear.findViewById(R.id.ed_write_reason)).setText("换手机号了");
        tap(clear.findViewById(R.id.tv_write_next));
        assertEquals(View.VISIBLE, clear.findViewById(R.id.ll_check_clear).getVisibility());

        tap(clear.findViewById(R.id.tv_check_ok));
        // Confirming needs the dialog's right button. The test waits for the activity to finish
        // before reading the success toast and the intent it started.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        waitUntil(clear::isFinishing);
        assertEquals("提交注销申请成功", ShadowToast.getTextOfLatestToast());
        SubmitAccountActivity submitted = Robolectric.buildActivity(SubmitAccountActivity.class,
                shadowOf(clear).getNextStartedActivity()).setup().get();
        assertTrue(texts(submitted).contains("注销申请提交成功！"));

        // A second visit to the entry now leads to the status screen. Its text shows the pending
        // state and echoes the typed reason in parentheses.
        SubmitAccountActivity status = Robolectric.buildActivity(SubmitAccountActivity.class, openedByCancelEntry()).setup().get();
        String shown = texts(status);
        assertTrue(shown, shown.contains("处理中") && shown.contains("注销申请审核中（换手机号了）"));
    }

    /** Taps 注销账号 in the settings and returns the screen it opens once the status is known. */
    private static Intent openedByCancelEntry() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.tv_zhuXiao));
        return TestSupport.waitStarted();
    }
}
