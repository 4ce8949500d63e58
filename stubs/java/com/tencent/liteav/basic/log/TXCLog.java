package com.tencent.liteav.basic.log;

import android.util.Log;

/** Stand-in for the LiteAV logger: writes to android.util.Log. */
public class TXCLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
