/*
 * Calls one endpoint that needs the token, straight through ProRequest, and turns the callback
 * into a string: the data on success, or "code:msg" from onFail. It checks the two failures: no
 * login gives 401 and a stopped server gives -1000.
 */
package com.ixvera.network;

import static org.junit.Assert.assertEquals;

import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network layer's failures that no screen's test reaches: a call without a token, no server. */
@RunWith(RobolectricTestRunner.class)
public class ProRequestTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @Test
    public void noTokenIsAnswered401AndNoServerIsNoNetwork() {
        // Before logIn there is no token, and the server's 401 and its message reach onFail.
        assertEquals("401:请先登录", unreadCount());

        TestSupport.logIn("13800000000");
        // With the server stopped the request cannot connect, which onFail reports as -1000.
        StubServer.ensureStarted().stop();
        assertEquals("-1000:网络错误", unreadCount());
    }

    /** The unread count (an endpoint that needs the token), or "code:msg" from onFail. */
    private static String unreadCount() {
        // A one-slot array lets the callback hand its result out of the anonymous class.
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
        // The answer comes asynchronously, so this waits until one of the two callbacks has
        // written.
        TestSupport.waitUntil(() -> out[0] != null);
        return out[0];
    }
}
