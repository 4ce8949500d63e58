/*
 * Binds LoginActivity's eleven view fields to its layout and sends taps on six of those views to
 * the activity's onClick. Each clickable view is also kept here so unbind can remove its listener
 * and clear the fields.
 */
package com.ixvera.cartonfm.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvCodeView;
  private View ivWatchView;
  private View tvPwdLoginView;
  private View tvLoginView;
  private View tvRegisterAccountView;
  private View tvForgetPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw at bind time, with the field name in the message.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // The debouncing listener drops rapid repeat taps, and every clickable view forwards to the
    // same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // The two form containers are only stored, not clickable; onClick shows and hides them.
    target.rlytCode = Utils.findRequiredViewAsType(source, R.id.rlyt_code, "field 'rlytCode'", RelativeLayout.class);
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
    target.rlytPwd = Utils.findRequiredViewAsType(source, R.id.rlyt_pwd, "field 'rlytPwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onClick'");
    target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    tvPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike on the reset screen, the login button here also fills a field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_account, "field 'tvRegisterAccount' and method 'onClick'");
    target.tvRegisterAccount = Utils.castView(view, R.id.tv_register_account, "field 'tvRegisterAccount'", TextView.class);
    tvRegisterAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind hits the check above.
    this.target = null;

    target.edtPhone = null;
    target.tvCode = null;
    target.edtCode = null;
    target.rlytCode = null;
    target.ivWatch = null;
    target.edtPwd = null;
    target.rlytPwd = null;
    target.tvPwdLogin = null;
    target.tvLogin = null;
    target.tvRegisterAccount = null;
    target.tvForgetPassword = null;

    // Removing each listener drops its hold on the activity, so views that outlive the activity do
    // not keep it alive.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivWatchView.setOnClickListener(null);
    ivWatchView = null;
    tvPwdLoginView.setOnClickListener(null);
    tvPwdLoginView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterAccountView.setOnClickListener(null);
    tvRegisterAccountView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
