/*
 * Bottom sheet that only inflates the dialog_sex layout; it wires no listeners of its own.
 */
package com.ixvera.cartonfm.dialog;

import android.content.Context;

import com.ixvera.cartonfm.R;
import com.lxj.xpopup.core.BottomPopupView;

public class GenderPopup extends BottomPopupView {
    public GenderPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sex;
    }
}
