/*
 * Wires BookListActivity to its layout: the constructor finds the title text, refresh layout and
 * recycler view, stores them in the activity's fields and sends clicks on the back control to the
 * activity's onClick. unbind nulls those fields and detaches the click listener. It throws
 * IllegalStateException if it is called again.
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

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xj.read.R;

public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  private View titleBackView;

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target) {
    // Without an explicit source, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListActivity_ViewBinding(final BookListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // Each required lookup throws if the id is absent or the view is not of the given type, so the
    // layout must contain all three views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // Repeated taps are debounced before onClick runs.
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
    BookListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Only the back control was given a listener, so it is the only view that needs detaching.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
