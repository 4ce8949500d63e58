/*
 * Wires HomeFragment to its view tree. The constructor looks up the tab strip, the search view,
 * the pager and the no-network bar, and sends clicks on the search and retry views to
 * target.onClick through debouncing listeners. unbind clears those fields and listeners and throws
 * if run twice.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvSearchView;

  private View setNetView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rcvHomeTab = Utils.findRequiredViewAsType(source, R.id.rcv_home_tab, "field 'rcvHomeTab'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.home_tab_pager, "field 'vpContent'", ViewPager.class);
    target.llNet = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'llNet'", LinearLayout.class);
    // The retry view is bound only for its click, so HomeFragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_setNet, "method 'onClick'");
    setNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target reference is cleared before the fields, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvHomeTab = null;
    target.tvSearch = null;
    target.vpContent = null;
    target.llNet = null;

    // Detaching the listeners stops the views from reaching the fragment after unbind.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    setNetView.setOnClickListener(null);
    setNetView = null;
  }
}
