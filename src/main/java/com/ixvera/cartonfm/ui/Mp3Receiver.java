/*
 * Turns notification control broadcasts into EventBus events. Each known action string posts one
 * event object, so code listening on the default bus reacts without holding a reference to this
 * receiver.
 */
package com.ixvera.cartonfm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvera.cartonfm.events.ExitEvent;
import com.ixvera.cartonfm.events.LastEvent;
import com.ixvera.cartonfm.events.LaunchAppEvent;
import com.ixvera.cartonfm.events.NextEvent;
import com.ixvera.cartonfm.events.PauseEvent;
import com.ixvera.cartonfm.events.PlayEvent;

import org.greenrobot.eventbus.EventBus;

public class Mp3Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are compared by exact string. An unknown or null action matches no branch and
        // posts nothing.
        if ("root".equals(action)) {
            //启动 App
            EventBus.getDefault().post(new LaunchAppEvent());

        } else if ("play".equals(action)) {
            //播放
            EventBus.getDefault().post(new PlayEvent());
        } else if ("pause".equals(action)) {
            //暂停
            EventBus.getDefault().post(new PauseEvent(true));
        } else if ("next".equals(action)) {
            //下一曲
            EventBus.getDefault().post(new NextEvent());
        } else if ("last".equals(action)) {
            //上一曲
            EventBus.getDefault().post(new LastEvent());
        }

        // This check sits apart from the chain above, but no action can match both, so at most one
        // event is posted per broadcast.
        if ("cancel".equals(action)) {
            //结束通知
            EventBus.getDefault().post(new ExitEvent());
        }
    }
}
