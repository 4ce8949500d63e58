package com.ixvera.base.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: 60 s shown as "59s", "58s"…, then the text reads "获取验证码" again, which is what
 * the screens check before sending another code.
 */
public class TimerUtil {
    public CountDownTimer timer;

    public TimerUtil(final TextView textView) {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText("获取验证码");
            }
        };
    }

    public void timers() {
        timer.start();
    }
}
