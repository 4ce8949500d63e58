/*
 * Looks up the five views of the list layout by id in the given root view and writes them into the
 * fragment's fields, then sets them back to null on unbind so the fragment stops holding the
 * views.
 */
package com.ixvera.base.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QuickListFragment_ViewBinding implements Unbinder {
  private QuickListFragment target;

  public QuickListFragment_ViewBinding(QuickListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is placed in that error message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SmartRefreshLayout.class);
    target.cyContent = Utils.findRequiredViewAsType(source, R.id.cy_content, "field 'cyContent'", ConstraintLayout.class);
    target.flBaseList = Utils.findRequiredViewAsType(source, R.id.fl_base_list, "field 'flBaseList'", FrameLayout.class);
    target.llNet = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'llNet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuickListFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mSwipeLayout = null;
    target.cyContent = null;
    target.flBaseList = null;
    target.llNet = null;
  }
}
