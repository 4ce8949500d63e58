/*
 * Adds a tv_setNet click that calls onClickNet, on top of the list screen binding set up by the
 * parent constructor. unbind detaches that listener and clears its own target, then lets the
 * parent release its views. A repeated unbind throws.
 */
package com.ixvera.cartonfm.ui.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.ui.QuickListActivity_ViewBinding;
import com.ixvera.cartonfm.R;

public class HelpActivity_ViewBinding extends QuickListActivity_ViewBinding {
  private HelpActivity target;

  private View viewSetNet;

  /**
   * Uses the window's decor view as the lookup root.
   */
  public HelpActivity_ViewBinding(HelpActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_setNet, "method 'onClickNet'");
    viewSetNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNet();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSetNet.setOnClickListener(null);
    viewSetNet = null;

    super.unbind();
  }
}
