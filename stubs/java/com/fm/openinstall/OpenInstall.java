package com.fm.openinstall;

import android.content.Context;

/** Stand-in for the OpenInstall SDK: install attribution is an outside service, so init does nothing. */
public class OpenInstall {

    public static void init(Context context) {
    }
}
