/*
 * List screen base that keeps its parent's setup and then styles the system bars.
 */
package com.ixvera.cartonfm.ui.base;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.base.ui.QuickListActivity;
import com.ixvera.cartonfm.R;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseListActivity<P extends BasePresenter> extends QuickListActivity<P> {

    @Override
    protected void initViewsAndEvents() {
        // Calling super first keeps what QuickListActivity prepares. The bar styling after it
        // matches BaseActivity's.
        super.initViewsAndEvents();

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }
}
