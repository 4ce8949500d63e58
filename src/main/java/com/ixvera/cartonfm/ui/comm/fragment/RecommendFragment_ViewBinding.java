/*
 * Binds RecommendFragment's layout: a ViewPager2, a SmartRefreshLayout, player seek and
 * gesture-progress views, network and empty-state views, title containers and a loading view,
 * fifteen fields in all. Three clickable views (back, search and tv_setNet) get debounced
 * listeners that forward to target.onClick, which tells them apart by view id. Any id missing from
 * the layout or of the wrong type makes the constructor fail. unbind nulls every field, then
 * detaches the three listeners, and works only once.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.widget.GLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.superplayer.ui.view.PointSeekBar;
import com.tencent.liteav.demo.superplayer.ui.view.VideoProgressLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Held only so unbind can remove the listeners from these three views.
   */
  private View superplayerIvBackView;
  private View ivSearchView;
  private View tvSetNetView;

  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.vp2Content = Utils.findRequiredViewAsType(source, R.id.vp2_content, "field 'vp2Content'", ViewPager2.class);
    target.swipeRefreshLayoutList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_list, "field 'swipeRefreshLayoutList'", SmartRefreshLayout.class);
    // The back and search icons are both fields and click targets: each is found once, cast to
    // ImageView, and then given a listener.
    view = Utils.findRequiredView(source, R.id.superplayer_iv_back, "field 'superplayerIvBack' and method 'onClick'");
    target.superplayerIvBack = Utils.castView(view, R.id.superplayer_iv_back, "field 'superplayerIvBack'", ImageView.class);
    superplayerIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These player widgets are library view types. Each still has to exist in this fragment's
    // layout under the given id, or binding fails here.
    target.mSeekBarProgress = Utils.findRequiredViewAsType(source, R.id.superplayer_seekbar_progress, "field 'mSeekBarProgress'", PointSeekBar.class);
    target.mGestureVideoProgressLayout = Utils.findRequiredViewAsType(source, R.id.superplayer_video_progress_layout, "field 'mGestureVideoProgressLayout'", VideoProgressLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.llNet = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'llNet'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.cl_title = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'cl_title'", ConstraintLayout.class);
    target.rl_title_shop = Utils.findRequiredViewAsType(source, R.id.rl_title_shop, "field 'rl_title_shop'", ConstraintLayout.class);
    target.fl_title_refresh = Utils.findRequiredViewAsType(source, R.id.fl_title_refresh, "field 'fl_title_refresh'", FrameLayout.class);
    target.loadingview = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingview'", GLoadingView.class);
    // tv_setNet is only clickable and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_setNet, "method 'onClick'");
    tvSetNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.vp2Content = null;
    target.swipeRefreshLayoutList = null;
    target.superplayerIvBack = null;
    target.ivSearch = null;
    target.mSeekBarProgress = null;
    target.mGestureVideoProgressLayout = null;
    target.ivPlay = null;
    target.llNet = null;
    target.llNoData = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.cl_title = null;
    target.rl_title_shop = null;
    target.fl_title_refresh = null;
    target.loadingview = null;

    // Detaches the listeners, which capture the fragment, so these views no longer reference it
    // after unbinding.
    superplayerIvBackView.setOnClickListener(null);
    superplayerIvBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvSetNetView.setOnClickListener(null);
    tvSetNetView = null;
  }
}
