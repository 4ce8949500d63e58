package com.ixvera.cartonfm.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.bean.RegisterBean;
import com.ixvera.cartonfm.comm.http.CommonConfig;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.login.presenter.LoginPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.network.noHttp.core.NetSetting;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** Steps shared by the settings tests. */
final class SettingsSupport {

    private SettingsSupport() {
    }

    /**
     * A fresh replacement and no user. ButterKnife's click debouncer is re-enabled too: it waits for
     * a main-looper post that is dropped when an earlier test ends without idling, which would
     * swallow every bound click after it.
     */
    static void fresh() throws ReflectiveOperationException {
        TestSupport.freshServer();
        AccountManger.getInstance().logout();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A click, then the main looper's pending work (ButterKnife re-enables its clicks there). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs 13800000000 in through LoginPresenter and stores the user as LoginActivity does. */
    static void login() {
        RegisterBean[] got = new RegisterBean[1];
        new LoginPresenter().passLogin("13800000000", "abc123", new IView<RegisterBean>() {
            @Override
            public void getSucc(RegisterBean data) {
                got[0] = data;
            }

            @Override
            public void getError(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        TestSupport.waitUntil(() -> got[0] != null);
        AccountManger.getInstance().setUserInfo(got[0].getUserinfo());
        NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());
    }
}
