/*
 * Connects ClearAccountActivity's thirteen view fields to views in a layout tree. Clicks on five
 * of them (start, reason box, next, confirm and cancel) go to onViewClicked. Each clickable view
 * is also stored in a field here, so unbind can detach its listener after it has nulled the
 * activity's fields. unbind may run only once.
 */
package com.ixvera.cartonfm.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class ClearAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private ClearAccountActivity target;

  /**
   * Kept apart from the activity's field, which unbind nulls before it detaches this view's
   * listener.
   */
  private View viewTvStartWriteClear;

  private View viewEdWriteReason;

  private View viewTvWriteNext;

  private View viewTvCheckOk;

  private View viewTvCheckCancel;

  @UiThread
  public ClearAccountActivity_ViewBinding(ClearAccountActivity target) {
    // The one-argument constructor searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearAccountActivity_ViewBinding(final ClearAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is missing from
    // the layout; the description string is used only in that message.
    view = Utils.findRequiredView(source, R.id.tv_start_write_clear, "field 'tvStartWriteClear' and method 'onViewClicked'");
    // castView checks the view's type and fails, naming the field, if it is not a TextView.
    target.tvStartWriteClear = Utils.castView(view, R.id.tv_start_write_clear, "field 'tvStartWriteClear'", TextView.class);
    viewTvStartWriteClear = view;
    // Each debounced click passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only shown, hidden or filled by the activity, so they get no listener.
    target.llStartClear = Utils.findRequiredViewAsType(source, R.id.ll_start_clear, "field 'llStartClear'", LinearLayout.class);
    target.rcvReason = Utils.findRequiredViewAsType(source, R.id.rcv_reason, "field 'rcvReason'", RecyclerView.class);
    // The EditText also gets a click listener, so a tap reaches the activity, which opens the
    // keyboard.
    view = Utils.findRequiredView(source, R.id.ed_write_reason, "field 'edWriteReason' and method 'onViewClicked'");
    target.edWriteReason = Utils.castView(view, R.id.ed_write_reason, "field 'edWriteReason'", EditText.class);
    viewEdWriteReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_next, "field 'tvWriteNext' and method 'onViewClicked'");
    target.tvWriteNext = Utils.castView(view, R.id.tv_write_next, "field 'tvWriteNext'", TextView.class);
    viewTvWriteNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_ok, "field 'tvCheckOk' and method 'onViewClicked'");
    target.tvCheckOk = Utils.castView(view, R.id.tv_check_ok, "field 'tvCheckOk'", TextView.class);
    viewTvCheckOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_cancel, "field 'tvCheckCancel' and method 'onViewClicked'");
    target.tvCheckCancel = Utils.castView(view, R.id.tv_check_cancel, "field 'tvCheckCancel'", TextView.class);
    viewTvCheckCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only read or toggled, so they are bound as plain fields.
    target.tvClearStartTip = Utils.findRequiredViewAsType(source, R.id.tv_clear_start_tip, "field 'tvClearStartTip'", TextView.class);
    target.tvCheckClear = Utils.findRequiredViewAsType(source, R.id.tv_check_clear, "field 'tvCheckClear'", TextView.class);
    target.llCheckClear = Utils.findRequiredViewAsType(source, R.id.ll_check_clear, "field 'llCheckClear'", LinearLayout.class);
    target.llWriteClear = Utils.findRequiredViewAsType(source, R.id.ll_write_clear, "field 'llWriteClear'", LinearLayout.class);
    target.llClearStatus = Utils.findRequiredViewAsType(source, R.id.ll_clear_status, "field 'llClearStatus'", LinearLayout.class);
    target.llWriteOther = Utils.findRequiredViewAsType(source, R.id.ll_write_other, "field 'llWriteOther'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClearAccountActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then the listeners are detached through the
    // references kept here.
    target.tvStartWriteClear = null;
    target.llStartClear = null;
    target.rcvReason = null;
    target.edWriteReason = null;
    target.tvWriteNext = null;
    target.tvCheckOk = null;
    target.tvCheckCancel = null;
    target.tvClearStartTip = null;
    target.tvCheckClear = null;
    target.llCheckClear = null;
    target.llWriteClear = null;
    target.llClearStatus = null;
    target.llWriteOther = null;

    // Detaching each click listener stops the views from calling into the released activity.
    viewTvStartWriteClear.setOnClickListener(null);
    viewTvStartWriteClear = null;
    viewEdWriteReason.setOnClickListener(null);
    viewEdWriteReason = null;
    viewTvWriteNext.setOnClickListener(null);
    viewTvWriteNext = null;
    viewTvCheckOk.setOnClickListener(null);
    viewTvCheckOk = null;
    viewTvCheckCancel.setOnClickListener(null);
    viewTvCheckCancel = null;
  }
}
