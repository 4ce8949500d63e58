/*
 * Debounces clicks by comparing the current time with the last accepted click, kept either
 * app-wide in a static field or per view in a view tag.
 */
package com.ixvera.cartonfm.utils;

import android.view.View;

import com.ixvera.cartonfm.R;

public class ClickUtil {
    /**
     * Shared by every caller that passes no view, so a click on one button can block another
     * within the interval.
     */
    private static long sLastClickTime;
    private static int MIN_CLICK_INTERVAL = 500;//单位为毫秒, 此处限制为500毫秒，如果500毫秒内有两次点击，则第二次点击将被忽略

    public static boolean canClick() {
        return canClick(MIN_CLICK_INTERVAL);
    }

    public static boolean canClick(int clickInterval) {
        long currentTime = System.currentTimeMillis();
        // Rejected clicks don't update the time, so the window counts from the last accepted
        // click; e.g. with the 500 ms default, after a click accepted at 1000 ms, 1300 is refused
        // and 1500 is accepted.
        if (currentTime - sLastClickTime < clickInterval) {
            return false;
        }
        sLastClickTime = currentTime;
        return true;
    }

    public static boolean canClick(View v) {
        if (v == null)
            return canClick();
        long currentTime = System.currentTimeMillis();
        // A fresh view gets 0, so its first click passes.
        if (v.getTag(R.id.tag_key_LastClickTime) == null) {
            v.setTag(R.id.tag_key_LastClickTime,0L);
        }

        // Per-view clicks use a fixed 1200 ms window, not MIN_CLICK_INTERVAL.
        if (currentTime - (long) v.getTag(R.id.tag_key_LastClickTime) < 1200L) {
            return false;
        }
        v.setTag(R.id.tag_key_LastClickTime,currentTime);
        return true;
    }
}
