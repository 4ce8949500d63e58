/*
 * Robolectric tests for login, registration, password reset and the tab held behind the login
 * gate. Most flows drive the real screens by typing into fields and tapping buttons, then poll
 * with waitUntil until the stub server replies. passLogin checks the credentials afterwards
 * through LoginPresenter directly, without a screen, so a test can confirm that an old password
 * fails and a new one works. The setup gives each test a fresh, logged-out state.
 */
package com.ixvera.cartonfm.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.bean.RegisterBean;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.comm.MainActivity;
import com.ixvera.cartonfm.ui.comm.fragment.MyFragment;
import com.ixvera.cartonfm.ui.login.presenter.LoginPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.network.noHttp.core.NetSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;



/** J3 password and code login, J4 register, J5 forgotten password, J2's pending tab after login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @Test
    public void passwordLoginStoresUserAndTokenAndOpensMain() {
        // The helper returns only after the screen finishes, so the stored user and the token
        // header can be read at once.
        LoginActivity login = logIn("13800000000", "abc123");
        String token = AccountManger.getInstance().getUserInfo(true).getUser_token();
        assertEquals("1", AccountManger.getInstance().getUserId());
        // A successful login must also install the user token as the "token" header for network
        // requests.
        assertEquals(token, NetSetting.getInstance().getHeaders().get("token"));
        assertEquals("13800000000", AccountManger.getInstance().getPhone());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeLoginFillsTheCodeCountsDownAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping this view switches the form to code login and shows the code row.
        TestSupport.tap(login.findViewById(R.id.tv_pwd_login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.rlyt_code).getVisibility());
        type(login, R.id.edt_phone, "13800000001");
        TestSupport.tap(login.findViewById(R.id.tv_code));
        EditText code = login.findViewById(R.id.edt_code);
        // After the code request, the code field fills with four characters from the server reply.
        TestSupport.waitUntil(() -> code.length() == 4);
        TextView getCode = login.findViewById(R.id.tv_code);
        // While counting down, the button shows seconds ending in "s", then returns to "获取验证码".
        assertTrue(getCode.getText().toString().endsWith("s"));
        long counting = SystemClock.uptimeMillis();
        TestSupport.waitUntil(() -> "获取验证码".contentEquals(getCode.getText()));
        assertTrue(SystemClock.uptimeMillis() - counting >= 59_000); // a minute's countdown

        TestSupport.tap(login.findViewById(R.id.tv_login));
        TestSupport.waitUntil(login::isFinishing);
        assertEquals("2", AccountManger.getInstance().getUserId());
    }

    @Test
    public void tenDigitPhoneAndShortPasswordAreRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This number has ten digits, one short of a valid one, so both buttons must be refused
        // locally.
        type(login, R.id.edt_phone, "1380000000");
        type(login, R.id.edt_pwd, "abc123");
        TestSupport.tap(login.findViewById(R.id.tv_login));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        TestSupport.tap(login.findViewById(R.id.tv_code));
        // Two toasts means the code button was refused too, with no countdown started.
        assertEquals(2, ShadowToast.shownToastCount());

        type(login, R.id.edt_phone, "13800000000");
        // Five characters is below the six to twelve the check requires.
        type(login, R.id.edt_pwd, "abc12");
        TestSupport.tap(login.findViewById(R.id.tv_login));
        assertEquals("请输入6~12位密码", ShadowToast.getTextOfLatestToast());
        // Waiting once lets any reply that a request would have caused arrive before the checks
        // below.
        TestSupport.waitUntil(() -> true); // a request, had one been sent, has come back
        assertFalse(login.isFinishing());
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.tv_code)).getText().toString());
        // No user was stored, so nothing reached the server.
        assertNull(AccountManger.getInstance().getUserInfo());
    }

    @Test
    public void registerFromTheLoginScreenThenLogInAsTheNewUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.tap(login.findViewById(R.id.tv_register_account));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.edt_phone, "13900001111");
        TestSupport.tap(register.findViewById(R.id.tv_code));
        TestSupport.waitUntil(() -> ((EditText) register.findViewById(R.id.edt_code)).length() == 4);
        type(register, R.id.edt_pwd, "new123");
        TestSupport.tap(register.findViewById(R.id.tv_register));
        TestSupport.waitUntil(register::isFinishing);

        // The new account is checked through the presenter, with no second login screen.
        assertEquals("ok", passLogin("13900001111", "new123"));
    }

    @Test
    public void forgottenPasswordResetMakesTheOldOneFailAndTheNewOneWork() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.tap(login.findViewById(R.id.tv_forget_password));
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(forget, R.id.edt_phone, "13800000002");
        TestSupport.tap(forget.findViewById(R.id.tv_code));
        TestSupport.waitUntil(() -> ((EditText) forget.findViewById(R.id.edt_code)).length() == 4);
        type(forget, R.id.edt_pwd, "reset99");
        // the eye shows the password, then hides it again
        EditText pwd = forget.findViewById(R.id.edt_pwd);
        TestSupport.tap(forget.findViewById(R.id.iv_watch));
        // The first tap shows the password in plain text, and the second masks it again.
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        TestSupport.tap(forget.findViewById(R.id.iv_watch));
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        TestSupport.tap(forget.findViewById(R.id.tv_login));
        TestSupport.waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        // A successful reset sends the user back to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());

        assertEquals("密码错误", passLogin("13800000002", "abc123"));
        assertEquals("ok", passLogin("13800000002", "reset99"));
    }

    @Test
    public void tabThatWaitedBehindTheLoginGateOpensAfterLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4 is gated while logged out, so the index stays 0 and a login intent is started.
        TestSupport.tap(TestSupport.tabs(main).getChildAt(4));
        assertEquals(0, MainActivity.clickPos);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        type(login, R.id.edt_phone, "13800000000");
        type(login, R.id.edt_pwd, "abc123");
        TestSupport.tap(login.findViewById(R.id.tv_login));
        TestSupport.waitUntil(login::isFinishing);
        // When login finishes, the tab tapped earlier is selected without another tap.
        assertEquals(4, MainActivity.clickPos);
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MyFragment && f.isVisible()));
    }

    /** Logs in through the login screen with a password. */
    public static LoginActivity logIn(String phone, String password) {
        // Types both fields and taps login, then polls until the screen finishes. Returns the
        // activity so callers can read the intent it started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, password);
        TestSupport.tap(login.findViewById(R.id.tv_login));
        TestSupport.waitUntil(login::isFinishing);
        return login;
    }

    /** Password login through the app's presenter: "ok", or the server's message. */
    public static String passLogin(String phone, String password) {
        // A one-element array lets the anonymous callback hand back its result. The loop below
        // polls it until one callback has set it.
        String[] out = new String[1];
        new LoginPresenter().passLogin(phone, password, new IView<RegisterBean>() {
            @Override
            public void getSucc(RegisterBean data) {
                // "wrong user" is returned if the server logs in an account whose mobile differs
                // from the phone asked for.
                out[0] = data.getUserinfo().getMobile().equals(phone) ? "ok" : "wrong user";
            }

            @Override
            public void getError(int code, String msg) {
                out[0] = msg;
            }
        });
        TestSupport.waitUntil(() -> out[0] != null);
        return out[0];
    }

    /**
     * Sets the text straight into the EditText, with no key events or focus changes.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
