/*
 * Attaches ChapterListActivity to its layout: the title text and recycler view are looked up and
 * stored in the activity's fields. The back and sign controls in the title bar each get a
 * debouncing click listener that calls the activity's onClick. unbind clears the fields, removes
 * both listeners and rejects a second call with IllegalStateException.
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

public class ChapterListActivity_ViewBinding implements Unbinder {
  private ChapterListActivity target;

  private View titleBackView;

  private View titleSignView;

  @UiThread
  public ChapterListActivity_ViewBinding(ChapterListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterListActivity_ViewBinding(final ChapterListActivity target, View source) {
    this.target = target;

    View view;
    // The view with id title_txt is stored in the field titleBarTitle, so the field name and the
    // id differ here.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleBarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sign control must exist in the layout, or this required lookup throws, even though it
    // only forwards clicks.
    view = Utils.findRequiredView(source, R.id.title_sign, "method 'onClick'");
    titleSignView = view;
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
    ChapterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.titleBarTitle = null;
    target.recyclerView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleSignView.setOnClickListener(null);
    titleSignView = null;
  }
}
