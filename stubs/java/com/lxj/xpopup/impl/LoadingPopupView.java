package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvera.cartonfm.R;
import com.lxj.xpopup.core.BasePopupView;

/** Stand-in for XPopup's LoadingPopupView: a centred spinner with the given message. */
public class LoadingPopupView extends BasePopupView {
    private final CharSequence title;

    public LoadingPopupView(Context context, CharSequence title) {
        super(context);
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_loading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // An empty title keeps the layout's own message here, whereas XPopup hides that view.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.xpopup_loading_msg)).setText(title);
        }
    }
}
