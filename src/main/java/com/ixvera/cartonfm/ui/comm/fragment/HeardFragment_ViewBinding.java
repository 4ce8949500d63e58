/*
 * Connects HeardFragment's view fields and click handler to a view tree. The constructor finds
 * each required view in source, stores it on the target, and routes clicks on the edit, select,
 * delete and back views to target.onClick through debouncing listeners. unbind undoes this by
 * nulling the target's fields and removing the listeners, and it may run only once.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class HeardFragment_ViewBinding implements Unbinder {
  private HeardFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View tvEditView;

  private View tvSelectView;

  private View tvDeleteView;

  private View backView;

  public HeardFragment_ViewBinding(final HeardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not the given
    // type, so a layout mismatch fails at bind time rather than later.
    target.rcvHomeTab = Utils.findRequiredViewAsType(source, R.id.rcv_home_tab, "field 'rcvHomeTab'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener drops further clicks until its posted re-enable runs on the main
    // thread, so a double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.home_tab_pager, "field 'vpContent'", ViewPager.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tlTotal = Utils.findRequiredViewAsType(source, R.id.tl_total, "field 'tlTotal'", RelativeLayout.class);
    // The back view is bound only for its click; HeardFragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HeardFragment target = this.target;
    // Because the target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvHomeTab = null;
    target.tvEdit = null;
    target.vpContent = null;
    target.llTitle = null;
    target.tvSelect = null;
    target.tvDelete = null;
    target.tlTotal = null;

    // Removing the listeners stops the views from reaching the fragment through their callbacks
    // after unbind.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
