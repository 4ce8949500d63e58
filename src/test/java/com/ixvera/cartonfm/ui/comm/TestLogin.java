package com.ixvera.cartonfm.ui.comm;

import com.google.gson.Gson;
import com.ixvera.cartonfm.bean.RegisterBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.CommonConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.network.noHttp.core.NetSetting;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Test step: logs the test account in on the replacement and stores it the way LoginActivity does. */
public final class TestLogin {

    private TestLogin() {
    }

    /** POSTs form fields to the replacement with the stored user's token and answers the envelope. */
    public static <T> MyBaseResponse<T> post(String path, TypeToken<MyBaseResponse<T>> type, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.getUrl(path)).openConnection();
        c.setDoOutput(true);
        CommonConfig.getHeaders().forEach(c::setRequestProperty);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, type.getType());
        }
    }

    /** Logs in 13800000000 (user "1"). */
    public static void user1() throws Exception {
        login("13800000000");
    }

    /** Logs in a test account (password abc123). */
    public static void login(String mobile) throws Exception {
        AccountManger.getInstance().logout();
        NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());
        MyBaseResponse<RegisterBean> r = post("/api/v1/user/login", new TypeToken<MyBaseResponse<RegisterBean>>() {
        }, "mobile=" + mobile + "&password=abc123");
        AccountManger.getInstance().setUserInfo(r.data.getUserinfo());
        NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());
    }
}
