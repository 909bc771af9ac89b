/*
 * Binds ChoicenessFragment's six annotated view fields and routes taps on four toolbar views to
 * the fragment's onClick, which switches on the view id. The constructor finds each view in the
 * inflated root and throws if one is missing. It keeps references to the clickable views so that
 * unbind can later detach their listeners. unbind nulls the fields and listeners and can run once
 * per binding.
 */
package com.calrorio.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.read.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ChoicenessFragment_ViewBinding implements Unbinder {
  private ChoicenessFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the three view fields
   * below.
   */
  private View viewSearch;

  private View viewRanking;

  private View viewBookroom;

  private View viewTask;

  @UiThread
  public ChoicenessFragment_ViewBinding(final ChoicenessFragment target, View source) {
    this.target = target;

    // One local reused for each clickable view in turn before its reference is stored in the
    // matching field.
    View view;
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.sw_swtich, "field 'switchCompat'", SwitchCompat.class);
    // recyclerView and refreshLayout resolve against com.xj.read.R, and the remaining ids against
    // the imported com.calrorio.read.R.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.xj.read.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.xj.read.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The "method 'onClick'" text only names the binding in the error raised if the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before handing the view to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ranking, "method 'onClick'");
    viewRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bookromm, "method 'onClick'");
    viewBookroom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task, "method 'onClick'");
    viewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoicenessFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbar = null;
    target.switchCompat = null;
    target.recyclerView = null;
    target.loadingLayout = null;
    target.banner = null;
    target.refreshLayout = null;

    // Detaches the listeners so these views stop holding the anonymous listeners that point at the
    // fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewRanking.setOnClickListener(null);
    viewRanking = null;
    viewBookroom.setOnClickListener(null);
    viewBookroom = null;
    viewTask.setOnClickListener(null);
    viewTask = null;
  }
}
