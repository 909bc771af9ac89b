/*
 * Finds MainActivity's views by id under a root view and writes them into its fields, failing at
 * once if a required view is missing or of the wrong type. Both welfare images get debounced
 * listeners that forward to onClick, and are kept here so unbind can take those listeners off.
 * unbind nulls the fields and may run only once.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.calrorio.read.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View ivF1WelfareView;
  private View ivF1WelfareCloseView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationViewEx.class);
    view = Utils.findRequiredView(source, R.id.iv_f1_welfare, "field 'ivF1Welfare' and method 'onClick'");
    target.ivF1Welfare = Utils.castView(view, R.id.iv_f1_welfare, "field 'ivF1Welfare'", ImageView.class);
    ivF1WelfareView = view;
    // ButterKnife's debouncing listener drops a further click until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_f1_welfare_close, "field 'ivF1WelfareClose' and method 'onClick'");
    target.ivF1WelfareClose = Utils.castView(view, R.id.iv_f1_welfare_close, "field 'ivF1WelfareClose'", ImageView.class);
    ivF1WelfareCloseView = view;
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
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment = null;
    target.bottomNavigation = null;
    target.ivF1Welfare = null;
    target.ivF1WelfareClose = null;

    ivF1WelfareView.setOnClickListener(null);
    ivF1WelfareView = null;
    ivF1WelfareCloseView.setOnClickListener(null);
    ivF1WelfareCloseView = null;
  }
}
