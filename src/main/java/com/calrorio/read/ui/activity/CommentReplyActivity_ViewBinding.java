/*
 * Connects CommentReplyActivity to its layout: it stores the title, list and refresh views in the
 * activity's fields and routes clicks on the back button and comment entry to the activity's
 * onClick. The comment header views are not bound here, since the activity inflates and looks them
 * up itself. unbind reverses the binding and may run only once.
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

public class CommentReplyActivity_ViewBinding implements Unbinder {
  private CommentReplyActivity target;

  private View titleBackView;

  private View commentView;

  @UiThread
  public CommentReplyActivity_ViewBinding(CommentReplyActivity target) {
    // Searches the whole window hierarchy by using the decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentReplyActivity_ViewBinding(final CommentReplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type, so a layout mismatch fails as
    // soon as the screen binds.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The clicked view is kept in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // The debouncing listener ignores a second click in the same frame, so one tap cannot finish
    // the screen or start the evaluate screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.ll_comment, "method 'onClick'");
    commentView = view;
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
    CommentReplyActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Clearing the listeners drops the references from these views back to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
