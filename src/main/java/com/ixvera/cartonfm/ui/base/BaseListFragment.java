/*
 * Common list-fragment base for this app, adding nothing to QuickListFragment.
 */
package com.ixvera.cartonfm.ui.base;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.base.ui.QuickListFragment;

public abstract class BaseListFragment<P extends BasePresenter> extends QuickListFragment<P> {
}
