/*
 * Connects RechargeActivity to its layout. It fills titleTxt, recyclerView and llLoading from the
 * given root and sends clicks on the back control and the redeem button to the activity's single
 * onClick, which tells them apart by view id. unbind clears those fields and listeners and may be
 * called only once.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View titleBackView;

  private View btnDuihuanView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for each control; the per-button fields keep the
    // references that unbind needs later.
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.btn_duihuan, "method 'onClick'");
    btnDuihuanView = view;
    // Each button gets its own debouncing listener, so fast repeat taps on redeem reach onClick
    // once.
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
    RechargeActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.recyclerView = null;
    target.llLoading = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    // Listeners are removed so the views no longer hold a reference to the activity.
    btnDuihuanView.setOnClickListener(null);
    btnDuihuanView = null;
  }
}
