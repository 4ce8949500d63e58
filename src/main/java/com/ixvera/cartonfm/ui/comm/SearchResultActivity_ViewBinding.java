/*
 * Extends the list-screen binding: the superclass binds its own fields first, then this class
 * binds the search screen's views and click targets. The retry view calls the no-argument onClick,
 * while back and search call onClick(View). unbind clears this class's fields and listeners before
 * handing over to the superclass, so the base part is released last.
 */
package com.ixvera.cartonfm.ui.comm;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.ui.QuickListActivity_ViewBinding;
import com.ixvera.cartonfm.R;

public class SearchResultActivity_ViewBinding extends QuickListActivity_ViewBinding {
  private SearchResultActivity target;

  private View tvSearchView;

  private View tvSetNetView;

  private View rlSearchBackView;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llNet = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'llNet'", LinearLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only as a click source with no field. Its handler refreshes instead of resubmitting
    // the text in the box.
    view = Utils.findRequiredView(source, R.id.tv_setNet, "method 'onClick'");
    tvSetNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Back is wired for clicks only, and the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rl_search_back, "method 'onClick'");
    rlSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNet = null;
    target.ll_view = null;
    target.editSearch = null;
    target.tvSearch = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSetNetView.setOnClickListener(null);
    tvSetNetView = null;
    rlSearchBackView.setOnClickListener(null);
    rlSearchBackView = null;

    super.unbind();
  }
}
