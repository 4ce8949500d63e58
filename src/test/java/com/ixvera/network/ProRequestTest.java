package com.ixvera.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.bean.RegisterBean;
import com.ixvera.cartonfm.bean.TreatyBean;
import com.ixvera.cartonfm.bean.UserInfo;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.CommonConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.presenter.TreatyPresenter;
import com.ixvera.cartonfm.ui.login.presenter.LoginPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.network.noHttp.core.NetSetting;
import com.ixvera.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network layer against the backend replacement: parsing, envelope failures, token, no network. */
@RunWith(RobolectricTestRunner.class)
public class ProRequestTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @Test
    public void logsInAndLoadsTheAgreementWhileAWrongPasswordReachesOnFail() {
        Object[] login = new Object[2];
        LoginPresenter presenter = new LoginPresenter();
        presenter.passLogin("13800000000", "abc123", view(login));
        TestSupport.waitUntil(() -> login[0] != null);
        UserInfo user = ((RegisterBean) login[0]).getUserinfo();
        assertEquals("1", user.getId());
        assertEquals(32, user.getUser_token().length());

        TreatyBean[] treaty = new TreatyBean[1];
        new TreatyPresenter(null).getConfig(1, data -> treaty[0] = data);
        TestSupport.waitUntil(() -> treaty[0] != null);
        assertEquals("用户注册协议", treaty[0].getName());
        assertTrue(treaty[0].getContent().contains("欢迎注册本平台账号"));

        Object[] wrong = new Object[2];
        presenter.passLogin("13800000000", "abc124", view(wrong));
        TestSupport.waitUntil(() -> wrong[1] != null);
        assertEquals("0:密码错误", wrong[1]);
    }

    @Test
    public void tokenFromTheStoredUserOpensAuthEndpointsAndNoServerIsNoNetwork() {
        assertEquals("401:请先登录", unreadCount());

        Object[] login = new Object[2];
        new LoginPresenter().passLogin("13800000000", "abc123", view(login));
        TestSupport.waitUntil(() -> login[0] != null);
        AccountManger.getInstance().setUserInfo(((RegisterBean) login[0]).getUserinfo());
        NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());
        assertEquals("2", unreadCount());

        StubServer.ensureStarted().stop();
        assertEquals("-1000:网络错误", unreadCount());
    }

    /** The unread count (an endpoint that needs the token), or "code:msg" from onFail. */
    private static String unreadCount() {
        String[] out = new String[1];
        ProRequest.get(null).setUrl(AppConfig.getUrl("/api/v1/5ff58503a5ab7")).build()
                .postAsync(true, new MyCallback<MyBaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<Integer> response) {
                        out[0] = String.valueOf(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        out[0] = code + ":" + msg;
                    }
                });
        TestSupport.waitUntil(() -> out[0] != null);
        return out[0];
    }

    /** out[0] gets the data, out[1] "code:msg". */
    private static <T> IView<T> view(Object[] out) {
        return new IView<T>() {
            @Override
            public void getSucc(T data) {
                out[0] = data;
            }

            @Override
            public void getError(int code, String msg) {
                out[1] = code + ":" + msg;
            }
        };
    }
}
