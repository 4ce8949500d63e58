/*
 * ButterKnife binding for FMListFragment. The base binding handles the shared list views, and this
 * one then finds llNet, bannerView and the tv_setNet button, whose click calls the fragment's
 * onClick. unbind clears these fields and the button's listener before letting the base release
 * its own bindings.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.ui.QuickListFragment_ViewBinding;
import com.ixvera.cartonfm.R;
import com.youth.banner.Banner;

public class FMListFragment_ViewBinding extends QuickListFragment_ViewBinding {
  private FMListFragment target;

  private View tvSetNetView;

  @UiThread
  public FMListFragment_ViewBinding(final FMListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.llNet = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'llNet'", LinearLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    tvSetNetView = Utils.findRequiredView(source, R.id.tv_setNet, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeated taps, so one press reaches onClick once.
    tvSetNetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FMListFragment target = this.target;
    // Calling unbind twice throws, because the target is nulled right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNet = null;
    target.bannerView = null;

    tvSetNetView.setOnClickListener(null);
    tvSetNetView = null;

    super.unbind();
  }
}
