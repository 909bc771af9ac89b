/*
 * Looks up the reading screen's views by id and stores them in ReadActivity's fields, and routes
 * the clicks of seven of those views to the activity's single onClick. The first constructor uses
 * the window's decor view as the root, so it needs the content view to be set already. The click
 * views are kept here so unbind can remove their listeners as well as clearing the activity's
 * fields. unbind nulls the stored target first, so a second unbind throws IllegalStateException.
 */
package com.calrorio.read.ui.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.read.R;

public class ReadActivity_ViewBinding implements Unbinder {
  private ReadActivity target;

  private View viewTvBtmNight;

  private View viewTvBtmComment;

  private View viewTvBtmMulu;

  private View viewTvToolbar;

  private View viewTvToolbarShare;

  private View viewTvWordJia;

  private View viewTvWordJian;

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target) {
    // The decor view contains the whole window, so ids from the activity's content view are found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the field or method, when the id is missing or the
    // view has another type, so the layout must contain every id bound here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageview, "field 'pageView'", PageView.class);
    target.rvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
    target.rbFangZhen = Utils.findRequiredViewAsType(source, R.id.rb_fangzhen, "field 'rbFangZhen'", RadioButton.class);
    target.rbFuGai = Utils.findRequiredViewAsType(source, R.id.rb_fugai, "field 'rbFuGai'", RadioButton.class);
    target.rbWu = Utils.findRequiredViewAsType(source, R.id.rb_wu, "field 'rbWu'", RadioButton.class);
    target.tvWordSize = Utils.findRequiredViewAsType(source, R.id.tv_word_size, "field 'tvWordSize'", TextView.class);
    // The night button is both stored in a field and given a click listener, so one lookup serves
    // both and is cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_btm_night, "field 'tvBtmNight' and method 'onClick'");
    target.tvBtmNight = Utils.castView(view, R.id.tv_btm_night, "field 'tvBtmNight'", TextView.class);
    viewTvBtmNight = view;
    // All seven listeners call the same onClick, which must tell the views apart, for example by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgFanye = Utils.findRequiredViewAsType(source, R.id.rg_fanye, "field 'rgFanye'", RadioGroup.class);
    target.llMulu = Utils.findRequiredViewAsType(source, R.id.ll_mulu, "field 'llMulu'", LinearLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", RelativeLayout.class);
    target.llDrawerLayout = Utils.findRequiredViewAsType(source, R.id.ll_drawerLayout, "field 'llDrawerLayout'", LinearLayout.class);
    // Views bound only for clicks get no activity field; the private fields below hold them for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_btm_comment, "method 'onClick'");
    viewTvBtmComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btm_mulu, "method 'onClick'");
    viewTvBtmMulu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar, "method 'onClick'");
    viewTvToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_share, "method 'onClick'");
    viewTvToolbarShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_jia, "method 'onClick'");
    viewTvWordJia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_jian, "method 'onClick'");
    viewTvWordJian = view;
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
    // The target is read and cleared before anything else, so the check fails for any call after
    // the first.
    ReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.drawerLayout = null;
    target.llBtm = null;
    target.pageView = null;
    target.rvBg = null;
    target.rbFangZhen = null;
    target.rbFuGai = null;
    target.rbWu = null;
    target.tvWordSize = null;
    target.tvBtmNight = null;
    target.rgFanye = null;
    target.llMulu = null;
    target.llToolbar = null;
    target.llDrawerLayout = null;

    // Removing the listeners drops their references to the activity from views that may outlive
    // the binding.
    viewTvBtmNight.setOnClickListener(null);
    viewTvBtmNight = null;
    viewTvBtmComment.setOnClickListener(null);
    viewTvBtmComment = null;
    viewTvBtmMulu.setOnClickListener(null);
    viewTvBtmMulu = null;
    viewTvToolbar.setOnClickListener(null);
    viewTvToolbar = null;
    viewTvToolbarShare.setOnClickListener(null);
    viewTvToolbarShare = null;
    viewTvWordJia.setOnClickListener(null);
    viewTvWordJia = null;
    viewTvWordJian.setOnClickListener(null);
    viewTvWordJian = null;
  }
}
