/*
 * Extends the list-fragment binding with a click handler on tv_setNet that calls the fragment's
 * onClick. unbind removes that handler before the superclass clears its own bindings.
 */
package com.ixvera.cartonfm.ui.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.ui.QuickListFragment_ViewBinding;
import com.ixvera.cartonfm.R;

public class NotifyMessageFragment_ViewBinding extends QuickListFragment_ViewBinding {
  private NotifyMessageFragment target;

  private View viewSetNet;

  public NotifyMessageFragment_ViewBinding(final NotifyMessageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_setNet, "method 'onClick'");
    viewSetNet = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap starts only one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener stops the view from keeping a reference to the fragment after unbind.
    viewSetNet.setOnClickListener(null);
    viewSetNet = null;

    super.unbind();
  }
}
