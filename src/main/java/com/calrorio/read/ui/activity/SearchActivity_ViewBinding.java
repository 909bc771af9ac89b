/*
 * Stores eight SearchActivity view fields, including the SmartRefreshLayout and both
 * TagFlowLayouts. Clicks on title_back, tv_search and tv_history_clear go to the activity's
 * onClick, which switches on the view id. None of these three clickable views is an activity
 * field, so they are held here only to let unbind remove their listeners. unbind nulls every
 * field, detaches the three listeners and throws if called again.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.read.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the SearchActivity fields and sends title_back, tv_search and tv_history_clear to onClick.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Listener holders for the three click sources; the constructor sets each one and unbind reads
   * each once.
   */
  private View titleBackView;

  private View searchView;

  private View historyClearView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the whole window, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'llSearchHot'", LinearLayout.class);
    target.flHot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", TagFlowLayout.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.xj.read.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.xj.read.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.xj.read.R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    // Clicks pass through DebouncingOnClickListener, so a quick second tap on search is dropped
    // instead of starting two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_clear, "method 'onClick'");
    historyClearView = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind fails at the check above.
    this.target = null;

    target.etSearch = null;
    target.llSearchHot = null;
    target.flHot = null;
    target.llHistory = null;
    target.flHistory = null;
    target.llSearchResult = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners stops taps after unbinding from reaching the released activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    historyClearView.setOnClickListener(null);
    historyClearView = null;
  }
}
