/*
 * Looks up each view BookRoomActivity uses inside a root view and stores it in the activity's
 * fields. It also wires the title sign, title back, reset and confirm views to the activity's
 * onClick through debouncing listeners. The views with listeners are kept here so unbind can
 * detach them. unbind clears everything once, and a second call throws.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xj.read.R;

/**
 * Binds the BookRoomActivity fields and sends the title and drawer buttons to onClick.
 */
public class BookRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BookRoomActivity target;

  private View titleBackView;

  private View titleSignView;

  private View resetView;

  private View confirmView;

  @UiThread
  public BookRoomActivity_ViewBinding(BookRoomActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRoomActivity_ViewBinding(final BookRoomActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // findRequiredView throws if the id is not in the root, and its message names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.title_sign, "field 'titleSign' and method 'onClick'");
    target.titleSign = Utils.castView(view, R.id.title_sign, "field 'titleSign'", TextView.class);
    titleSignView = view;
    // Each tap reaches onClick with the tapped view, whose id picks the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.llDrawer = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.ll_drawer, "field 'llDrawer'", LinearLayout.class);
    target.rvDrawer = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.rv_drawer, "field 'rvDrawer'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.rl_loading, "field 'loading'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // title_back, tv_reset and tv_confirm have no fields in the activity, only the click handler,
    // so these views are held only here.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.tv_reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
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
    BookRoomActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.titleSign = null;
    target.drawerLayout = null;
    target.llDrawer = null;
    target.rvDrawer = null;
    target.loading = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Detaching the listeners drops the references to the activity that these views held through
    // them.
    titleSignView.setOnClickListener(null);
    titleSignView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
