package com.ixvera.cartonfm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer over the player that takes the like area (fragment_play's ll_like).
 */
public class LikeLayout extends FrameLayout {

    public LikeLayout(Context context) {
        super(context);
    }

    public LikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
