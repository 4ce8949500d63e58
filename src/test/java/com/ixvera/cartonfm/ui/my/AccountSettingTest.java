/*
 * Drives two account flows through real activities under Robolectric: changing the password across
 * the settings screen, the verification-code step and the new-password step, and then logging out.
 * Each test starts from TestSupport.freshStart and a login with a known phone and password, so the
 * old password is valid before any change. Screens are chained by taking the intent each activity
 * started from its shadow and building the next activity from it. That intent carries extras such
 * as the code forward from one step to the next.
 */
package com.ixvera.cartonfm.ui.my;

import static com.ixvera.cartonfm.TestSupport.tap;
import static com.ixvera.cartonfm.ui.login.LoginActivityTest.logIn;
import static com.ixvera.cartonfm.ui.login.LoginActivityTest.passLogin;
import static com.ixvera.cartonfm.ui.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.ui.login.LoginActivity;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.network.noHttp.core.NetSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J6 change password (Setting -> ChangPssWordActivity -> SettingPassWordActivity) and J7 logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
        logIn("13800000000", "abc123");
    }

    @Test
    public void changePasswordWithTheCodeHandedToTheLastStep() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.tv_chang));
        ChangPssWordActivity chang = Robolectric.buildActivity(ChangPssWordActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("13800000000", ((TextView) chang.findViewById(R.id.tv_phone)).getText().toString());
        tap(chang.findViewById(R.id.tv_change_password_code));
        // Tapping the code button fills et_text later, not on the tap itself. The test waits for
        // four characters before pressing Next, because Next hands on whatever the field holds, as
        // the extra check below shows.
        TestSupport.waitUntil(() -> ((EditText) chang.findViewById(R.id.et_text)).length() == 4);
        tap(chang.findViewById(R.id.btn_next));
        Intent next = shadowOf(chang).getNextStartedActivity();
        assertEquals(((EditText) chang.findViewById(R.id.et_text)).getText().toString(), next.getStringExtra("code"));

        SettingPassWordActivity last = Robolectric.buildActivity(SettingPassWordActivity.class, next).setup().get();
        type(last, R.id.et_pass, "xyz789");
        // The second field differs by one character, so the step must refuse with the mismatch
        // toast. The activity may only finish after the two fields are made equal.
        type(last, R.id.et_pass2, "xyz788");
        tap(last.findViewById(R.id.btn_complete));
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(last, R.id.et_pass2, "xyz789");
        tap(last.findViewById(R.id.btn_complete));
        TestSupport.waitUntil(last::isFinishing);

        // Checking that the old password now fails, as well as that the new one succeeds, shows
        // the change replaced the password rather than adding to it.
        assertEquals("密码错误", passLogin("13800000000", "abc123"));
        assertEquals("ok", passLogin("13800000000", "xyz789"));
    }

    @Test
    public void logoutClearsTheStoredUserAndHeadersAndOpensLogin() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.tv_exit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the exit dialog must clear three places together: the user_info preference,
        // the AccountManger copy read with getUserInfo(true), and the network headers. The login
        // screen must then be started.
        tap(dialog.findViewById(R.id.tv_confirm));

        assertFalse(SPUtils.getInstance().contains("user_info"));
        assertNull(AccountManger.getInstance().getUserInfo(true));
        assertTrue(NetSetting.getInstance().getHeaders().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
