/*
 * Connects MyFragment's layout to its fields. Ten display views are looked up into fields, and a
 * debounced listener is attached to twelve clickable views. Every listener forwards to
 * target.onClick, which branches on the view id. Each clickable view is kept in a field of this
 * class, so unbind can detach its listener after nulling the fragment's fields. unbind may run
 * only once.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * Kept only so unbind can remove each listener; most of these views have no field in the
   * fragment.
   */
  private View ivMessageView;
  private View clInfoView;
  private View llFansView;
  private View llFollowView;
  private View llZanView;
  private View llWorksView;
  private View tvSeviceView;
  private View tvHelpView;
  private View tvYijianView;
  private View tvAboutView;
  private View tvShareView;
  private View tvSettingView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // A scratch variable reused for every view that needs both a lookup and a listener.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.tvWorksNum = Utils.findRequiredViewAsType(source, R.id.tv_works_num, "field 'tvWorksNum'", TextView.class);
    // iv_message is both a field and a click target, so it is found once, then cast to ImageView.
    // The description names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    ivMessageView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, because the single onClick method tells the twelve
        // targets apart by getId.
        target.onClick(v);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // cl_info is clickable only, with no field, so there is a lookup but no cast.
    view = Utils.findRequiredView(source, R.id.cl_info, "method 'onClick'");
    clInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "method 'onClick'");
    llZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_works, "method 'onClick'");
    llWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sevice, "method 'onClick'");
    tvSeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yijian, "method 'onClick'");
    tvYijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before anything else, so a second unbind throws at the check above instead of
    // nulling fields twice.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvPhone = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvZanNum = null;
    target.tvWorksNum = null;
    target.iv_message = null;
    target.tvDes = null;

    // The anonymous listeners capture the fragment. Removing them means the views, if they live
    // longer, no longer hold the fragment through this binding.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    clInfoView.setOnClickListener(null);
    clInfoView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
    llWorksView.setOnClickListener(null);
    llWorksView = null;
    tvSeviceView.setOnClickListener(null);
    tvSeviceView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvYijianView.setOnClickListener(null);
    tvYijianView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
