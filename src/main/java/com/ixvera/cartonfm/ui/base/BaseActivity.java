/*
 * Base for this app's activities. It styles the system bars with a white navigation bar and dark
 * icons when views are set up. It also wraps the XPopup confirm dialog and the inherited
 * two-button dialog behind short helpers.
 */
package com.ixvera.cartonfm.ui.base;

import android.text.TextUtils;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.cartonfm.R;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public abstract class BaseActivity<P extends BasePresenter> extends QuickActivity<P> {

    @Override
    protected void initViewsAndEvents() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Shorthand that always passes isSingle as false to the four-argument form.
     */
    protected void showDialog(CharSequence title, CharSequence info, OnConfirmListener onConfirmListener) {
        showDialog(title, info, false, onConfirmListener);
    }

    /**
     * The cancel callback is null, so only the confirm listener runs code. The dialog uses the
     * app's own confirm layout.
     */
    protected void showDialog(CharSequence title, CharSequence info, boolean isSingle, OnConfirmListener onConfirmListener) {
        ConfirmPopupView confirmPopupView = new XPopup.Builder(this)
                .asConfirm(title, info,
                        "取消", "确定",
                        onConfirmListener, null, isSingle, R.layout.xpopup_center_impl_confirm);
        confirmPopupView.show();
    }

    protected void showTwoDialog(String title, String info,
                                 int infoColor, String cancel, int cancelColor,
                                 String confirm, int confirmColor, IDialogListener listener) {
        // The title is shown only when it is non-empty. TextUtils.isEmpty also treats a null title
        // as empty.
        showTwoBtnDialog(title, info, cancel, confirm,
                cancelColor, confirmColor, 0, 0, R.color.black, infoColor,
                !TextUtils.isEmpty(title), listener, null);

    }
}
