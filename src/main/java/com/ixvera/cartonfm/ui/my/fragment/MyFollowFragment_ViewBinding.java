/*
 * Connects MyFollowFragment to its layout. The constructor requires the search box, search button
 * and retry button, throwing if any of them is missing. It sends debounced clicks to onClick and
 * onClickNet, and unbind reverses this.
 */
package com.ixvera.cartonfm.ui.my.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.ui.QuickListFragment_ViewBinding;
import com.ixvera.cartonfm.R;

public class MyFollowFragment_ViewBinding extends QuickListFragment_ViewBinding {
  private MyFollowFragment target;

  private View tvSearchView;
  private View tvSetNetView;

  @UiThread
  public MyFollowFragment_ViewBinding(final MyFollowFragment target, View source) {
    super(target, source);

    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setNet, "method 'onClickNet'");
    tvSetNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNet();
      }
    });
  }

  @Override
  public void unbind() {
    MyFollowFragment target = this.target;
    // A second unbind call fails here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;

    // Removes the listeners and drops the view references so nothing keeps the fragment reachable
    // through its views. The parent binding's unbind runs last.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSetNetView.setOnClickListener(null);
    tvSetNetView = null;

    super.unbind();
  }
}
