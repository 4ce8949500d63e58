/*
 * Binds SearchActivity's views by id and wires the back button, the search text and the delete
 * icon to its onClick(View). Clicks pass through DebouncingOnClickListener, which drops further
 * clicks until a reset it posts has run on the main thread. The three clickable views are kept in
 * fields so that unbind can detach their listeners after nulling the target's fields. unbind
 * throws if it is called a second time.
 */
package com.ixvera.cartonfm.ui.comm;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View rlSearchBackView;

  private View tvSearchView;

  private View ivSearchDeleteView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both as the field value and as the click source.
    // castView fails if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_search_back, "field 'rlSearchBack' and method 'onClick'");
    target.rlSearchBack = Utils.castView(view, R.id.rl_search_back, "field 'rlSearchBack'", RelativeLayout.class);
    rlSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    target.rlvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rlv_search_history, "field 'rlvSearchHistory'", RecyclerView.class);
    target.tvPopular = Utils.findRequiredViewAsType(source, R.id.tv_popular, "field 'tvPopular'", TextView.class);
    target.rlvSearchFind = Utils.findRequiredViewAsType(source, R.id.rlv_search_find, "field 'rlvSearchFind'", RecyclerView.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.rlSearchHot = Utils.findRequiredViewAsType(source, R.id.rl_search_hot, "field 'rlSearchHot'", RelativeLayout.class);
    // The delete icon has no field on the activity. Only this binding holds it, so it can detach
    // the listener later.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "method 'onClick'");
    ivSearchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails fast because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchBack = null;
    target.editSearch = null;
    target.tvSearch = null;
    target.tvSearchCancel = null;
    target.rlvSearchHistory = null;
    target.tvPopular = null;
    target.rlvSearchFind = null;
    target.llSearchHistory = null;
    target.ll_view = null;
    target.rlSearchHot = null;

    // Listeners are removed so the views no longer call back into the activity after unbind.
    rlSearchBackView.setOnClickListener(null);
    rlSearchBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivSearchDeleteView.setOnClickListener(null);
    ivSearchDeleteView = null;
  }
}
