/*
 * ButterKnife binding for RegisterActivity. The constructor looks up the five field views by id
 * and stores them on the activity. It also gives tv_code, iv_watch and tv_register click listeners
 * that all call the single onClick, which tells them apart by view id. The three clickable views
 * are kept so that unbind can detach their listeners after clearing the activity's fields. A
 * required view that is missing or of the wrong type makes the constructor throw.
 */
package com.ixvera.cartonfm.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so that unbind can remove the click listeners; tv_register has no field on the
   * activity.
   */
  private View tvCodeView;
  private View ivWatchView;
  private View tvRegisterView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // The debouncing listener drops a tap that comes before the previous click has been handled,
    // so a quick double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_watch, "field 'ivWatch' and method 'onClick'");
    target.ivWatch = Utils.castView(view, R.id.iv_watch, "field 'ivWatch'", ImageView.class);
    ivWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    // tv_register is looked up only to attach the click handler; the activity keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.tvCode = null;
    target.edtCode = null;
    target.ivWatch = null;
    target.edtPwd = null;

    // Removing the listeners breaks the link from the views back to the activity, so the cleared
    // binding no longer holds the activity through them.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivWatchView.setOnClickListener(null);
    ivWatchView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
