package com.ixvera.cartonfm.ui.play;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.services.PlayService;
import com.ixvera.cartonfm.ui.comm.MainActivity;
import com.ixvera.cartonfm.ui.comm.fragment.HomeFragment;
import com.ixvera.cartonfm.ui.comm.fragment.RecommendFragment;
import com.ixvera.cartonfm.widget.CircularProgressView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;

/**
 * The player as the app joins it: PlayService (bound through the application, as
 * ServiceUtils.bindService asks) and MainActivity, whose tab 2 holds RecommendFragment.
 */
public final class Feed {
    public final PlayService service;
    public final ActivityController<MainActivity> main;
    private final ServiceController<PlayService> serviceController;

    private Feed() {
        serviceController = TestSupport.playService();
        service = serviceController.get();
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** MainActivity on its home tab, with the service ready to bind. */
    public static Feed start() {
        return new Feed();
    }

    /** Taps tab 2 and waits until the first item plays with its video info shown. */
    public static Feed open() {
        Feed feed = start();
        TestSupport.tap(TestSupport.tabs(feed.main.get()).getChildAt(2));
        feed.awaitPlaying();
        return feed;
    }

    /**
     * Waits until the service plays, the page on screen shows its item's video info and the player
     * has told its first progress, a second after it started: by then the feed's posted steps,
     * which may start the item again, have run.
     */
    public void awaitPlaying() {
        TestSupport.waitUntil(() -> service.isPlaying() && current() != null && current().videoInfoBean != null
                && service.getDuration() > 0);
    }

    public HomeFragment home() {
        return TestSupport.fragment(main.get(), HomeFragment.class);
    }

    /** The list of the home tab's page on screen, once it shows its rows. */
    public RecyclerView homeList() {
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.waitUntil(() -> {
            for (androidx.fragment.app.Fragment f : home().getChildFragmentManager().getFragments()) {
                if (f.isMenuVisible() && f.getView() != null) list[0] = f.getView().findViewById(R.id.list_view);
            }
            return list[0] != null && list[0].getChildCount() > 0 && list[0].getChildAt(0).findViewById(R.id.tv_title) != null;
        });
        return list[0];
    }

    /**
     * Taps a list's row, which hands the player its list through MainActivity's new intent, and
     * waits until the item plays; gives that intent.
     */
    public Intent play(View row) {
        TestSupport.tap(row);
        Intent intent = TestSupport.waitStarted();
        main.newIntent(intent);
        awaitPlaying();
        return intent;
    }

    public RecommendFragment recommend() {
        return TestSupport.fragment(main.get(), RecommendFragment.class);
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

    /** Ends the open requests, then the activity and the service. */
    public void close() {
        TestSupport.endRequests();
        main.pause().stop().destroy();
        serviceController.destroy();
        EventBus.getDefault().unregister(service);
    }

    /** The percentage that the mini player's ring shows. */
    public static int ring(MainActivity main) {
        try {
            Field progress = CircularProgressView.class.getDeclaredField("progress");
            progress.setAccessible(true);
            return progress.getInt(main.findViewById(R.id.cpv_progress));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest toast's text, also for toasts with their own view (utilcode's ToastUtils). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : TestSupport.texts(toast.getView()).trim();
    }
}
