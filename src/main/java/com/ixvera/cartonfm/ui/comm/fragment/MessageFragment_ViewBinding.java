/*
 * Looks up the message page's tab RecyclerView and ViewPager inside the root view passed in and
 * stores them in the MessageFragment's fields. Lookup fails if either id is missing or has the
 * wrong type. unbind nulls both fields and can run only once.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.rcvHomeTab = Utils.findRequiredViewAsType(source, R.id.rcv_home_tab, "field 'rcvHomeTab'", RecyclerView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.home_tab_pager, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A cleared target marks a finished unbind, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvHomeTab = null;
    target.vpContent = null;
  }
}
