/*
 * Connects DealHistoryActivity to its layout. It stores the title view in the activity and sends
 * clicks from five views (back, two money histories, shop history and pay) to the activity's
 * single onClick, which switches on the view id. Each clicked view is kept in a field so unbind
 * can remove its listener. unbind clears the title field and every listener, and may run only
 * once.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.read.R;

public class DealHistoryActivity_ViewBinding implements Unbinder {
  private DealHistoryActivity target;

  private View titleBackView;

  private View yuedubiHistoryView;

  private View jifenHistoryView;

  private View shopHistoryView;

  private View payView;

  @UiThread
  public DealHistoryActivity_ViewBinding(DealHistoryActivity target) {
    // Searches the whole window hierarchy by using the decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealHistoryActivity_ViewBinding(final DealHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if title_txt is missing or is not a TextView, so a layout mismatch fails when the
    // screen binds.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // Every click target is required, so the layout must contain all five ids or binding throws.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // All five listeners call the same onClick. The debouncing wrapper drops a repeat click in the
    // same frame, so a double tap cannot open two history screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row ids come from a different R class than the back button. The lookup only needs the id
    // values to match the inflated layout.
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.rl_yuedubi_history, "method 'onClick'");
    yuedubiHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.rl_jifen_history, "method 'onClick'");
    jifenHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.rl_shop_history, "method 'onClick'");
    shopHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay entry is bound last. It is stored like the others so unbind can remove its listener.
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.tv_pay, "method 'onClick'");
    payView = view;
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
    DealHistoryActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;

    // Each listener is removed before its field is cleared, so no view keeps a reference to the
    // activity through its listener after unbinding.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    yuedubiHistoryView.setOnClickListener(null);
    yuedubiHistoryView = null;
    jifenHistoryView.setOnClickListener(null);
    jifenHistoryView = null;
    shopHistoryView.setOnClickListener(null);
    shopHistoryView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
