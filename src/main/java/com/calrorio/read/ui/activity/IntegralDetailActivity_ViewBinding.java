/*
 * Looks up three views in the given tree and stores them on IntegralDetailActivity. The back view
 * and btn_duihuan both forward clicks to the activity's single onClick, which tells them apart by
 * view id. Neither clickable view is an activity field, so each is held here only so unbind can
 * detach its listener. unbind nulls the fields and throws if called twice.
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

/**
 * Binds IntegralDetailActivity's views and routes title_back and btn_duihuan clicks to onClick.
 */
public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  /**
   * Held only so unbind can remove the listener later.
   */
  private View titleBackView;

  private View duihuanView;

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // titleLine is bound as a plain View, so no type check is made.
    target.titleLine = Utils.findRequiredView(source, com.calrorio.read.R.id.view_title_line, "field 'titleLine'");
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.btn_duihuan, "method 'onClick'");
    duihuanView = view;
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
    IntegralDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.recyclerView = null;
    target.titleLine = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    duihuanView.setOnClickListener(null);
    duihuanView = null;
  }
}
