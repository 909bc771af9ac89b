/*
 * Binds MoneyHistoryActivity's header text, list and refresh layout by id under a root view and
 * sends debounced clicks on the back view to onClick. The back view has no field in the activity,
 * so it is kept here only for unbind, which nulls the fields, detaches the listener and may run
 * only once.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xj.read.R;

public class MoneyHistoryActivity_ViewBinding implements Unbinder {
  private MoneyHistoryActivity target;

  private View titleBackView;

  @UiThread
  public MoneyHistoryActivity_ViewBinding(MoneyHistoryActivity target) {
    // The window's decor view is the default search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyHistoryActivity_ViewBinding(final MoneyHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyHistoryActivity target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.recyclerView = null;
    // From here refreshLayout is null, which the activity's onError and onComplete check before
    // stopping the spinner.
    target.refreshLayout = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
