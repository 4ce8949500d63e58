/*
 * Common fragment base for this app, adding nothing to QuickFragment.
 */
package com.ixvera.cartonfm.ui.base;

import com.ixvera.base.ui.BasePresenter;
import com.ixvera.base.ui.QuickFragment;

public abstract class BaseFragment<P extends BasePresenter> extends QuickFragment<P> {
}
