/*
 * Fills a HomeTipAdapter holder's text view and bottom view from its item view, looking each up by
 * id, and clears both again on unbind.
 */
package com.ixvera.cartonfm.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class HomeTipAdapter$MyHolder_ViewBinding implements Unbinder {
  private HomeTipAdapter.MyHolder target;

  @UiThread
  public HomeTipAdapter$MyHolder_ViewBinding(HomeTipAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTipAdapter.MyHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvView = null;
    target.vBottom = null;
  }
}
