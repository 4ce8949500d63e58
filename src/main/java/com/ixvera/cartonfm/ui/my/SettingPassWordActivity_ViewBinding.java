/*
 * Binds SettingPassWordActivity's two password fields. It routes clicks on btn_complete to the
 * no-argument onClick through a debouncing listener. unbind nulls the fields and removes the
 * listener, and it throws if called a second time.
 */
package com.ixvera.cartonfm.ui.my;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class SettingPassWordActivity_ViewBinding implements Unbinder {
  private SettingPassWordActivity target;

  private View viewBtnComplete;

  public SettingPassWordActivity_ViewBinding(SettingPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPassWordActivity_ViewBinding(final SettingPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etPass2 = Utils.findRequiredViewAsType(source, R.id.et_pass2, "field 'etPass2'", EditText.class);
    // btn_complete has no field in the activity. The view is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass = null;
    target.etPass2 = null;

    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
