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

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.cartonfm.bean.UserInfo;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.CommonConfig;
import com.ixvera.cartonfm.services.PlayService;
import com.ixvera.base.libaction.SingleCall;
import com.ixvera.cartonfm.ui.comm.MainActivity;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.cartonfm.utils.ClickUtil;
import com.ixvera.network.noHttp.core.NetSetting;
import com.ixvera.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Shared steps of the tests: a fresh backend replacement, waiting on the main looper, screen texts. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts a test as a new process of the app would start: requests of an earlier test ended, the
     * replacement back to its seed
     * state, and the static state that Robolectric keeps from one test to the next cleared: the
     * default EventBus and its subscribers, utilcode's SPUtils instances (they hold the preferences
     * of an earlier test's application), the SingleCall and AccountManger singletons with the
     * request headers, MainActivity's current tab, ButterKnife's click debounce (its re-arming post
     * is dropped when a test ends right after a click) and ClickUtil's last click time.
     */
    public static void freshStart() {
        // Requests an earlier test left running would answer into this one: they are cancelled,
        // and their failure callbacks run before the state is cleared.
        Dispatcher calls = NetSetting.getInstance().getClient().dispatcher();
        calls.cancelAll();
        long end = System.currentTimeMillis() + 5_000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.ensureStarted().stop();
        StubServer.ensureStarted();
        try {
            clear(EventBus.class, "defaultInstance", null);
            Field spUtils = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            spUtils.setAccessible(true);
            ((Map<?, ?>) spUtils.get(null)).clear();
            clear(SingleCall.class, "instance", null);
            clear(AccountManger.class, "instance", null);
            clear(DebouncingOnClickListener.class, "enabled", true);
            clear(ClickUtil.class, "sLastClickTime", 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity.clickPos = 0;
        NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());
    }

    private static void clear(Class<?> type, String field, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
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
     * Logs a test account (password abc123) in on the replacement and stores the user the way
     * LoginActivity does on success: the user with its token, then the request headers rebuilt.
     */
    public static UserInfo logIn(String mobile) {
        JsonObject info = post("/api/v1/user/login", "mobile", mobile, "password", "abc123")
                .getAsJsonObject("data").getAsJsonObject("userinfo");
        UserInfo user = new Gson().fromJson(info, UserInfo.class);
        AccountManger.getInstance().setUserInfo(user);
        NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());
        return user;
    }

    /** A call to the replacement as the stored user, answered as the envelope. */
    public static JsonObject post(String path, String... kv) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) body.add(kv[i], kv[i + 1]);
        Request.Builder request = new Request.Builder().url(AppConfig.getUrl(path)).post(body.build());
        CommonConfig.getHeaders().forEach(request::header);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a view once the app's click guards let it through (ClickUtil's 500 ms reads the wall
     * clock), then runs the main looper's pending work.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock going on with the waiting, until the condition holds (network
     * answers arrive from other threads; layout passes wait for the next frame).
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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
