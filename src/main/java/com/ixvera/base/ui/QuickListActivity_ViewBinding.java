/*
 * A ButterKnife binding that fills the view fields of QuickListActivity. The constructor looks up
 * each view by id under the source view, which is the window's decor view by default, and assigns
 * it to its field. unbind clears the same fields and the target. It may run only once.
 */
package com.ixvera.base.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QuickListActivity_ViewBinding implements Unbinder {
  private QuickListActivity target;

  @UiThread
  public QuickListActivity_ViewBinding(QuickListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickListActivity_ViewBinding(QuickListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted name is used in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SmartRefreshLayout.class);
    target.fyTitle = Utils.findRequiredViewAsType(source, R.id.fy_title, "field 'fyTitle'", FrameLayout.class);
    target.cyContent = Utils.findRequiredViewAsType(source, R.id.cy_content, "field 'cyContent'", ConstraintLayout.class);
    target.flBaseList = Utils.findRequiredViewAsType(source, R.id.fl_base_list, "field 'flBaseList'", FrameLayout.class);
    target.llNet = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'llNet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickListActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets null checks such as the one in showNoNet skip views once they are
    // unbound.
    target.mListView = null;
    target.mSwipeLayout = null;
    target.fyTitle = null;
    target.cyContent = null;
    target.flBaseList = null;
    target.llNet = null;
  }
}
