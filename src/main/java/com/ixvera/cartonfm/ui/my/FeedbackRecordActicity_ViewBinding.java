/*
 * Extends the list screen binding with a click on tv_setNet that calls onClickNet. The parent
 * constructor binds the shared list views first. unbind clears this class's own listener and then
 * delegates to the parent, so the parent's bindings are released last.
 */
package com.ixvera.cartonfm.ui.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.ui.QuickListActivity_ViewBinding;
import com.ixvera.cartonfm.R;

public class FeedbackRecordActicity_ViewBinding extends QuickListActivity_ViewBinding {
  private FeedbackRecordActicity target;

  private View viewSetNet;

  /**
   * Uses the activity's window decor view as the lookup root.
   */
  public FeedbackRecordActicity_ViewBinding(FeedbackRecordActicity acticity) {
    this(acticity, acticity.getWindow().getDecorView());
  }

  public FeedbackRecordActicity_ViewBinding(final FeedbackRecordActicity target, View source) {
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
    // A second unbind throws here, before the listener or the parent bindings are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSetNet.setOnClickListener(null);
    viewSetNet = null;

    super.unbind();
  }
}
