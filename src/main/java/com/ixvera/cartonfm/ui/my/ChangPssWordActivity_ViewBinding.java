/*
 * Binds ChangPssWordActivity's phone label, code input and code-request label from a view tree.
 * Clicks on the code-request label and on the next button go to the activity's onClick. The
 * binding keeps its own references to both clickable views, so unbind can detach their listeners
 * after it nulls the activity's fields.
 */
package com.ixvera.cartonfm.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.widget.CheckCodeEditText;

public class ChangPssWordActivity_ViewBinding implements Unbinder {
  private ChangPssWordActivity target;

  private View viewTvChangePasswordCode;

  private View viewBtnNext;

  @UiThread
  public ChangPssWordActivity_ViewBinding(ChangPssWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangPssWordActivity_ViewBinding(final ChangPssWordActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", CheckCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_password_code, "field 'tvChangePasswordCode' and method 'onClick'");
    target.tvChangePasswordCode = Utils.castView(view, R.id.tv_change_password_code, "field 'tvChangePasswordCode'", TextView.class);
    viewTvChangePasswordCode = view;
    // A debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap produces only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button has no field in the activity, so only this binding holds a reference to it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangPssWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etText = null;
    target.tvChangePasswordCode = null;

    // Removing the listeners stops these views from calling into the released activity.
    viewTvChangePasswordCode.setOnClickListener(null);
    viewTvChangePasswordCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
