package com.ixvera.cartonfm.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.bean.MyUserBean;
import com.ixvera.cartonfm.bean.RegisterBean;
import com.ixvera.cartonfm.comm.http.CommonConfig;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.login.presenter.LoginPresenter;
import com.ixvera.cartonfm.ui.my.presenter.MyPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.network.noHttp.core.NetSetting;

/** Steps shared by the tests of this package, all through the app's own presenters. */
final class MySteps {

    private MySteps() {
    }

    /** Logs in with the test password and stores the user as LoginActivity does. */
    static void login(String mobile) {
        AccountManger.getInstance().logout();
        RegisterBean got = await(v -> new LoginPresenter().passLogin(mobile, "abc123", v));
        AccountManger.getInstance().setUserInfo(got.getUserinfo());
        NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());
    }

    /** The logged-in user's profile as the server has it now. */
    static MyUserBean profile() {
        return await(v -> new MyPresenter().homePage(v));
    }

    /**
     * Taps a view once the app's click guards let it through: ButterKnife's debounce (main looper)
     * and ClickUtil's 500 ms, which reads the real clock.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    interface Call<T> {
        void run(IView<T> view);
    }

    static <T> T await(Call<T> call) {
        Object[] got = new Object[1];
        call.run(new IView<T>() {
            @Override
            public void getSucc(T data) {
                got[0] = data;
            }

            @Override
            public void getError(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        TestSupport.waitUntil(() -> got[0] != null);
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }
}
