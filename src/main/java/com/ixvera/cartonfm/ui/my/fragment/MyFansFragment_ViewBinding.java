/*
 * Connects MyFansFragment to its layout. The constructor looks up the search box and the retry and
 * search buttons, throwing if any of them is missing. It routes debounced clicks to onClickNet and
 * onClick, and unbind undoes all of this.
 */
package com.ixvera.cartonfm.ui.my.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.ui.QuickListFragment_ViewBinding;
import com.ixvera.cartonfm.R;

public class MyFansFragment_ViewBinding extends QuickListFragment_ViewBinding {
  private MyFansFragment target;

  private View tvSetNetView;
  private View tvSearchView;

  @UiThread
  public MyFansFragment_ViewBinding(final MyFansFragment target, View source) {
    super(target, source);

    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_setNet, "method 'onClickNet'");
    tvSetNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyFansFragment target = this.target;
    // unbind may run only once; a second call fails here before it can touch fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;

    // Removes each listener and drops each view reference so the views no longer point at the
    // fragment. The parent binding's unbind runs last.
    tvSetNetView.setOnClickListener(null);
    tvSetNetView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    super.unbind();
  }
}
