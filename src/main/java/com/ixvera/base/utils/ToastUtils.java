package com.ixvera.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the base screens.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
