/*
 * Binds SettingActivity's views with ButterKnife. It looks up the two labels and the two agreement
 * text views by id. Each of the seven tappable views gets a debouncing listener that forwards to
 * target.onClick(View), where the view id picks the action. Each clickable view is kept in its own
 * field so unbind can detach its listener.
 */
package com.ixvera.cartonfm.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewTvChang;

  private View viewTvZcxy;

  private View viewTvYszc;

  private View viewTvClear;

  private View viewRlUpdata;

  private View viewTvExit;

  private View viewTvZhuXiao;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted text names the field in that error.
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvV = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tvV'", TextView.class);
    // tv_zcxy is both a bound field and a click source. So the view is found once, cast into the
    // field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_zcxy, "field 'tv_zcxy' and method 'onClick'");
    target.tv_zcxy = Utils.castView(view, R.id.tv_zcxy, "field 'tv_zcxy'", TextView.class);
    viewTvZcxy = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "field 'tv_yszc' and method 'onClick'");
    target.tv_yszc = Utils.castView(view, R.id.tv_yszc, "field 'tv_yszc'", TextView.class);
    viewTvYszc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The other five views are only click sources, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.tv_chang, "method 'onClick'");
    viewTvChang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_updata, "method 'onClick'");
    viewRlUpdata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuXiao, "method 'onClick'");
    viewTvZhuXiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSize = null;
    target.tvV = null;
    target.tv_zcxy = null;
    target.tv_yszc = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer hold it.
    viewTvZcxy.setOnClickListener(null);
    viewTvZcxy = null;
    viewTvYszc.setOnClickListener(null);
    viewTvYszc = null;
    viewTvChang.setOnClickListener(null);
    viewTvChang = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewRlUpdata.setOnClickListener(null);
    viewRlUpdata = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewTvZhuXiao.setOnClickListener(null);
    viewTvZhuXiao = null;
  }
}
