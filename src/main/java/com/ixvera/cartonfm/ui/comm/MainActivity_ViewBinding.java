/*
 * Fills MainActivity's view fields from a view tree and clears them again through unbind. The
 * constructor looks up each id in the source tree, checks the view's type and stores it on the
 * target. unbind drops the target and nulls the same fields, so it can run only once per binding.
 */
package com.ixvera.cartonfm.ui.comm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.widget.CircularProgressView;
import com.ixvera.cartonfm.widget.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * With only the activity given, lookups search the whole window's decor view.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class, so a layout missing any of these six views fails here instead of later.
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    target.tlMain = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'tlMain'", CommonTabLayout.class);
    target.iv_zhihe = Utils.findRequiredViewAsType(source, R.id.iv_zhihe, "field 'iv_zhihe'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.cpvProgress = Utils.findRequiredViewAsType(source, R.id.cpv_progress, "field 'cpvProgress'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails fast because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flChange = null;
    target.tlMain = null;
    target.iv_zhihe = null;
    target.ivCover = null;
    target.rlPlay = null;
    target.cpvProgress = null;
  }
}
