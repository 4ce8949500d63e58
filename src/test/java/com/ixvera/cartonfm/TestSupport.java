package com.ixvera.cartonfm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvera.cartonfm.bean.UserInfo;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.CommonConfig;
import com.ixvera.cartonfm.services.PlayService;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.network.noHttp.core.NetSetting;
import com.ixvera.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import java.util.function.BooleanSupplier;

/** Shared steps of the tests: a fresh backend replacement, waiting on the main looper, screen texts. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the replacement on the app's base URL with its seed state, dropping earlier changes.
     * Also re-arms ButterKnife's click debounce: its re-arming post is dropped by Robolectric when a
     * test ends right after a click, which would leave every later click ignored.
     */
    public static void freshServer() {
        StubServer.ensureStarted().stop();
        StubServer.ensureStarted();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates PlayService and hands its binder to bindService calls, which Robolectric, as the host,
     * otherwise answers with no binder.
     */
    public static PlayService playService() {
        Application app = RuntimeEnvironment.getApplication();
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.onBind(new Intent(app, PlayService.class)));
        return service;
    }

    /**
     * Logs in on the replacement and stores the user the way LoginActivity does on success: the
     * user with its token, then the request headers rebuilt from it.
     */
    public static UserInfo logIn(String mobile, String password) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.getUrl("/api/v1/user/login")).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("mobile=" + mobile + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            JsonObject body = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
            UserInfo user = new Gson().fromJson(body.getAsJsonObject("data").get("userinfo"), UserInfo.class);
            AccountManger.getInstance().setUserInfo(user);
            NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());
            return user;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** All texts shown under the view, joined with newlines. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }
}
