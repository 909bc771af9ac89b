/*
 * Connects ShopHistoryActivity's list and title views from the given root and sends taps on the
 * back control to onClick through a debouncing listener; unbind reverses this, once.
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

import com.xj.read.R;

public class ShopHistoryActivity_ViewBinding implements Unbinder {
  private ShopHistoryActivity target;

  private View titleBackView;

  @UiThread
  public ShopHistoryActivity_ViewBinding(ShopHistoryActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHistoryActivity_ViewBinding(final ShopHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field filled here is title, the activity's field name, while the layout id is title_txt.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title'", TextView.class);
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
    ShopHistoryActivity target = this.target;
    // Throws on a repeat call because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;

    // Removing the click listener drops the view's reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
