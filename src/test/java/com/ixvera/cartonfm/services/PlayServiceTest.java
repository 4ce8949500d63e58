/*
 * Drives the playback notification the way a user would: each button press is sent as a broadcast
 * to Mp3Receiver. TestSupport.waitUntil then waits for the service's play state and position, and
 * for Feed's pager, to follow. freshStart resets shared state before each test, and the Feed
 * opened in the test is closed after it.
 */
package com.ixvera.cartonfm.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.ui.Mp3Receiver;
import com.ixvera.cartonfm.ui.comm.SplashActivity;
import com.ixvera.cartonfm.ui.play.Feed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14: the notification's buttons, as broadcasts to Mp3Receiver, act on the service's player. */
@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {
    private Feed feed;

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @After
    public void tearDown() {
        // feed is still null if the test failed before Feed.open returned.
        if (feed != null) feed.close();
    }

    /** What a notification button's PendingIntent sends. */
    private void press(String action) {
        Application app = RuntimeEnvironment.getApplication();
        // The explicit component addresses the broadcast to Mp3Receiver, as a notification
        // button's PendingIntent does.
        app.sendBroadcast(new Intent(action).setComponent(new ComponentName(app, Mp3Receiver.class)));
    }

    @Test
    public void notificationPauseResumeNextAndPrevious() {
        feed = Feed.open();
        Application app = RuntimeEnvironment.getApplication();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // contentView is the notification's RemoteViews; applying it inflates real views whose
        // texts can be read.
        View shown = n.contentView.apply(app, null);
        assertTrue(TestSupport.texts(shown).contains(feed.service.getDataBeans().get(0).getTitle()));

        press("pause");
        // "pause" toggles: this press stops playback and the next one resumes it.
        TestSupport.waitUntil(() -> !feed.service.isPlaying());
        press("pause");
        TestSupport.waitUntil(feed.service::isPlaying);
        press("next");
        TestSupport.waitUntil(() -> feed.service.getCurrPos() == 1 && feed.service.isPlaying() && feed.pager().getCurrentItem() == 1);
        press("last");
        // "last" steps back from position 1 to 0, and the pager must follow the service again.
        TestSupport.waitUntil(() -> feed.service.getCurrPos() == 0 && feed.service.isPlaying() && feed.pager().getCurrentItem() == 0);

        // the notification's body as a start command brings the app up
        shadowOf(app).clearNextStartedActivities();
        feed.service.onStartCommand(new Intent("root"), 0, 1);
        // The started activities were cleared just before, so waitStarted returns this launch and
        // not one from earlier steps.
        assertEquals(SplashActivity.class.getName(), TestSupport.waitStarted().getComponent().getClassName());
    }
}
