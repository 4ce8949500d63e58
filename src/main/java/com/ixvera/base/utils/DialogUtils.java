package com.ixvera.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

/**
 * Builds centred dialogs whose whole look comes from the given layout.
 */
public class DialogUtils {
    private static DialogUtils instance;

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    /**
     * A cancelable centred dialog.
     */
    public Dialog getCenterDialog(Context context, int layoutId) {
        return getCenterDialog(context, true, layoutId);
    }

    /**
     * No title, transparent window background, centred; cancelable also covers taps outside.
     * The dialog is not shown yet.
     */
    public Dialog getCenterDialog(Context context, boolean cancelable, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        return dialog;
    }
}
