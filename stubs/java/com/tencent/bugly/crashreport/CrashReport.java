package com.tencent.bugly.crashreport;

import android.content.Context;

/** Stand-in for Bugly's crash reporting: nothing is uploaded, so init does nothing. */
public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
