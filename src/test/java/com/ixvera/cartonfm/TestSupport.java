package com.ixvera.cartonfm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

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
     * replacement back to its seed state, and the static state that Robolectric keeps from one
     * test to the next cleared: the
     * default EventBus and its subscribers, utilcode's SPUtils instances (they hold the preferences
     * of an earlier test's application), the SingleCall and AccountManger singletons with the
     * request headers, MainActivity's current tab, ButterKnife's click debounce (its re-arming post
     * is dropped when a test ends right after a click) and ClickUtil's last click time.
     */
    public static void freshStart() {
        if (held != null) release(true);
        endRequests();
        StubServer.ensureStarted().stop();
        StubServer.ensureStarted();
        try {
            clear(EventBus.class, "defaultInstance", null);
            Field spUtils = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            spUtils.setAccessible(true);
            ((Map<?, ?>) spUtils.get(null)).clear();
            clear(SingleCall.class, "instance", null);
            clear(AccountManger.class, "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        letTapsThrough();
        MainActivity.clickPos = 0;
        NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());
    }

    /**
     * Ends the requests still open (a test's last screen may have asked for more than it checked),
     * so that no late answer reaches an activity that is torn down or the next test; their failure
     * callbacks run on the main looper here.
     */
    public static void endRequests() {
        Dispatcher calls = NetSetting.getInstance().getClient().dispatcher();
        calls.cancelAll();
        waitUntil(() -> true);
    }

    /** While set, answers wait at the app's client until release; the requests stay open. */
    private static volatile CountDownLatch held;
    private static volatile boolean heldFail;
    private static boolean holding;

    /**
     * Holds the answers to the app's requests from now on, as a slow network does, so a screen can
     * be left before they come. No waitUntil (nor tap) may run until release.
     */
    public static void hold() {
        if (!holding) {
            NetSetting.getInstance().addNetworkInterceptor(chain -> {
                CountDownLatch gate = held;
                if (gate != null) {
                    try {
                        gate.await();
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                    if (heldFail) throw new IOException("network lost");
                }
                return chain.proceed(chain.request());
            });
            holding = true;
        }
        heldFail = false;
        held = new CountDownLatch(1);
    }

    /** Lets the held answers through, or fails them as a lost network does, and handles them. */
    public static void release(boolean fail) {
        CountDownLatch gate = held;
        heldFail = fail;
        held = null;
        gate.countDown();
        waitUntil(() -> true);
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
    public static ServiceController<PlayService> playService() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<PlayService> service = Robolectric.buildService(PlayService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.get().onBind(new Intent(app, PlayService.class)));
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
     * Taps a view as a user does, after the app's click guards have let the last tap go by, then
     * runs the main looper's pending work with the answers to the requests the tap sent.
     */
    public static void tap(View view) {
        waitUntil(() -> true);
        letTapsThrough();
        view.performClick();
        waitUntil(() -> true);
    }

    /**
     * Touches a view with quick taps through its touch events (two make a double tap), after the
     * app's click guards have let the last tap go by, then runs the main looper's pending work
     * with the answers to the requests the taps sent.
     */
    public static void touch(View view, int taps) {
        waitUntil(() -> true);
        letTapsThrough();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < taps; i++, t += 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        waitUntil(() -> true);
    }

    /**
     * A user's taps come further apart than the app's click guards: ButterKnife's debounce, which
     * re-arms on a main looper post, and ClickUtil's 500 ms, which reads the wall clock.
     */
    private static void letTapsThrough() {
        try {
            clear(DebouncingOnClickListener.class, "enabled", true);
            clear(ClickUtil.class, "sLastClickTime", 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds while no request of the app is open. Nothing
     * runs on the looper while a request is open, and its clock stands still, so each answer is
     * handled at the moment it was asked for, before anything that comes later, whatever the
     * machine's load; between answers the clock goes on in small steps (layout passes,
     * animations, the app's posted steps). Fails only after a generous bound.
     */
    public static void waitUntil(BooleanSupplier condition) {
        Dispatcher calls = NetSetting.getInstance().getClient().dispatcher();
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                continue;
            }
            // the answers, posted before their calls counted as ended, and what is due with them
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) continue;
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Takes the network away as the app's connectivity check sees it; running the returned step
     * gives it back.
     */
    public static Runnable offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        return () -> shadowOf(cm).setActiveNetworkInfo(online);
    }

    /** MainActivity's bottom tab strip: one view per tab, its title then its badge. */
    public static ViewGroup tabs(Activity main) {
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0);
    }

    /** The activity's first fragment of the given type, or null while it has none. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The next activity that the app starts, once it has started one. */
    public static Intent waitStarted() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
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
