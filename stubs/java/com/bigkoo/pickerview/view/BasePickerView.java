package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/** Stand-in for Android-PickerView's BasePickerView: the picker's root view, shown in a bottom Dialog. */
public class BasePickerView {
    protected final Context context;
    protected View rootView;
    protected boolean outSideCancelable = true;
    private Dialog dialog;

    public BasePickerView(Context context) {
        this.context = context;
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * This stub always hosts the picker in a Dialog, while the library by default lays it over the
     * activity's decor view.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(outSideCancelable);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
