/*
 * Binds IntegralActivity's title, list, loading view, balance text and title divider by id. It
 * sends clicks on the back button and the exchange-history link to the activity's onClick through
 * debouncing listeners. unbind nulls those fields and removes both listeners, and it throws if the
 * binding was already cleared.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.read.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View titleBackView;

  private View jifenHistoryView;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // When only the activity is given, lookups start at its window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tvJiFen = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_jifen, "field 'tvJiFen'", TextView.class);
    // The divider is bound as a plain View because the activity only changes its visibility.
    target.titleLine = Utils.findRequiredView(source, com.calrorio.read.R.id.view_title_line, "field 'titleLine'");
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The history link and the back button share one handler keyed on view id. The view is kept so
    // that unbind can detach its listener.
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.tv_jifen_history, "method 'onClick'");
    jifenHistoryView = view;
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
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call reach the exception above.
    this.target = null;

    target.titleTxt = null;
    target.recyclerView = null;
    target.llLoading = null;
    target.tvJiFen = null;
    target.titleLine = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    jifenHistoryView.setOnClickListener(null);
    jifenHistoryView = null;
  }
}
