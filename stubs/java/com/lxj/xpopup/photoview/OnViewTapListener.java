package com.lxj.xpopup.photoview;

import android.view.View;

/** Stand-in for XPopup's photo view tap callback. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
