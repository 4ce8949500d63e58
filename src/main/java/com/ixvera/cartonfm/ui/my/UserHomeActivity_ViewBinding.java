/*
 * Wires UserHomeActivity to its layout through ButterKnife's Unbinder contract. The constructor
 * looks up each view by id and stores it in the activity's fields. For each id handled by onClick,
 * it also attaches a DebouncingOnClickListener that forwards to target.onClick and keeps the view
 * in a private field. unbind later uses those fields to detach the listeners and then nulls every
 * reference. The constructor must run once before the fields are read, and unbind may run only
 * once.
 */
package com.ixvera.cartonfm.ui.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class UserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private UserHomeActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the activity's own
   * fields are nulled separately.
   */
  private View viewTvFollow;

  private View viewLlFans;

  private View viewLlFollow;

  private View viewLlZan;

  private View viewLlWorks;

  private View viewIvBack;

  private View viewIvMore;

  /**
   * Binds against the window's decor view, so the content view must already be set or the lookups
   * below fail.
   */
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup fails if the layout lacks the id or the view has another type. The
    // quoted text only names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Ids that are both a field and a click target are looked up once, then cast and stored, so
    // the field and the listener use the same view.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    viewTvFollow = view;
    // Every listener sends the clicked view to onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onClick'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    viewLlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onClick'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    viewLlZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWorksNum = Utils.findRequiredViewAsType(source, R.id.tv_works_num, "field 'tvWorksNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_works, "field 'llWorks' and method 'onClick'");
    target.llWorks = Utils.castView(view, R.id.ll_works, "field 'llWorks'", LinearLayout.class);
    viewLlWorks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    // No type is given here, so the field receives the plain View.
    target.vZuoping = Utils.findRequiredView(source, R.id.v_zuoping, "field 'vZuoping'");
    target.tvZuoping = Utils.findRequiredViewAsType(source, R.id.tv_zuoping, "field 'tvZuoping'", TextView.class);
    target.flList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'flList'", FrameLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // The back and more buttons have no field in the activity. They are found only to attach the
    // click listener and to keep them for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserHomeActivity target = this.target;
    // A second call throws instead of quietly doing nothing, because the target was already
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are released, so a failure further down still marks
    // these bindings as used.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvPhone = null;
    target.tvFollow = null;
    target.tvFansNum = null;
    target.llFans = null;
    target.tvFollowNum = null;
    target.llFollow = null;
    target.tvZanNum = null;
    target.llZan = null;
    target.tvWorksNum = null;
    target.llWorks = null;
    target.llNum = null;
    target.vZuoping = null;
    target.tvZuoping = null;
    target.flList = null;
    target.rlTitle = null;
    target.tvDes = null;

    // Removing each listener drops the anonymous listener's hold on the activity. Every stored
    // view is non-null here, since the constructor fails without them.
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
    viewLlZan.setOnClickListener(null);
    viewLlZan = null;
    viewLlWorks.setOnClickListener(null);
    viewLlWorks = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
