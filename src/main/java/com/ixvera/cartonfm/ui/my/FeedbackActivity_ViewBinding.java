/*
 * Wires FeedbackActivity's three view fields and its submit click to views found in a source view,
 * and undoes that wiring in unbind. The one-argument constructor uses the window's decor view as
 * the source. unbind may run once; a second call throws.
 */
package com.ixvera.cartonfm.ui.my;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;
import com.ixvera.picture.selectgvimage.CustomSelectImageView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewSubmit;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or has another view
    // type, so the layout and the fields must stay in step.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", CustomSelectImageView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewSubmit = view;
    // Taps on the submit view are debounced before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.ivSelect = null;
    target.edtPhone = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
