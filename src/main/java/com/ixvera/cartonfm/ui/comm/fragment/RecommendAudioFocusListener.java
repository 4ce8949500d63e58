/*
 * Pauses playback for the recommend feed on audio focus changes: when its fragment is added or not
 * detached, any focus change other than a gain posts a PauseEvent on the default EventBus.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.media.AudioManager;

import com.ixvera.cartonfm.events.PauseEvent;

import org.greenrobot.eventbus.EventBus;

class RecommendAudioFocusListener implements AudioManager.OnAudioFocusChangeListener{

    final RecommendFragment fragment;
     RecommendAudioFocusListener(RecommendFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (fragment.isAdded() || !fragment.isDetached()) {
            // any change other than regaining focus pauses playback
            if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                EventBus.getDefault().post(new PauseEvent());
            }
        }
    }
}
