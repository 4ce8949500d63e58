/*
 * Binds MyFansActivity's tab list, pager and title layout, and routes clicks on iv_back to
 * onClick, which finishes the activity. unbind nulls those fields and the listener and can run
 * only once.
 */
package com.ixvera.cartonfm.ui.my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  private View viewBack;

  public MyFansActivity_ViewBinding(MyFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if an id is missing or has a different view type, naming the field in the
    // message.
    target.rcvHomeTab = Utils.findRequiredViewAsType(source, R.id.rcv_home_tab, "field 'rcvHomeTab'", RecyclerView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.home_tab_pager, "field 'vpContent'", ViewPager.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // Debounced so rapid repeat taps on back are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyFansActivity target = this.target;
    // Target is nulled first so a repeated call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvHomeTab = null;
    target.vpContent = null;
    target.rlTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
