package com.ixvera.cartonfm.ui.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.services.PlayService;
import com.ixvera.cartonfm.ui.comm.MainActivity;
import com.ixvera.cartonfm.ui.comm.fragment.RecommendFragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.function.BooleanSupplier;


/**
 * The player as the app joins it: PlayService (bound through the application, as
 * ServiceUtils.bindService asks) and MainActivity, whose tab 2 holds RecommendFragment. Also a
 * logged-in user and direct calls to the replacement for checking its state.
 */
public final class Feed {
    public final PlayService service;
    public final ActivityController<MainActivity> main;
    private final ServiceController<PlayService> serviceController;

    private Feed() {
        Application app = RuntimeEnvironment.getApplication();
        serviceController = Robolectric.buildService(PlayService.class).create();
        service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** MainActivity on its home tab, with the service ready to bind. */
    public static Feed start() {
        later(); // taps of an earlier test no longer block this one's
        MainActivity.clickPos = 0;
        return new Feed();
    }

    /** Taps tab 2 and waits until the first item plays. */
    public static Feed open() {
        Feed feed = start();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) feed.main.get().findViewById(R.id.tl_main)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        await(() -> feed.service.isPlaying() && feed.current() != null && feed.current().videoInfoBean != null);
        idle(200); // the feed's posted steps settle
        return feed;
    }

    public RecommendFragment recommend() {
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) return (RecommendFragment) f;
        }
        return null;
    }

    public ViewPager2 pager() {
        return recommend().getView().findViewById(R.id.vp2_content);
    }

    /** The page on screen. */
    public PlayFragment current() {
        RecommendFragment r = recommend();
        if (r == null) return null;
        for (androidx.fragment.app.Fragment f : r.getChildFragmentManager().getFragments()) {
            if (f instanceof PlayFragment && f.isResumed()) return (PlayFragment) f;
        }
        return null;
    }

    public void close() {
        main.pause().stop().destroy();
        serviceController.destroy();
        EventBus.getDefault().unregister(service);
    }

    /** Advances the main looper's clock in small steps until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper's clock on by the given time. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets more than ClickUtil's 500 ms pass (it reads the wall clock), so the next tap counts. */
    public static void later() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(550);
    }

    /** The latest toast's text, also for toasts with their own view (utilcode's ToastUtils). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : com.ixvera.cartonfm.TestSupport.texts(toast.getView()).trim();
    }
}
