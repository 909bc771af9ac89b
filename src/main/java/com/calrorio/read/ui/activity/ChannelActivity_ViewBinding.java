/*
 * Connects ChannelActivity to its layout: five views are looked up, and each one gets a debouncing
 * click listener that forwards to the activity's onClick. The two check images are also stored in
 * the activity's fields. Each clickable view is kept in its own field so that unbind can detach
 * every listener. unbind also clears the activity's fields and throws IllegalStateException on a
 * second call.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.read.R;

public class ChannelActivity_ViewBinding implements Unbinder {
  private ChannelActivity target;

  /**
   * The five views that carry listeners, one field each, are held only so unbind can reach them.
   */
  private View manOkView;

  private View womanOkView;

  private View manView;

  private View womanView;

  private View readView;

  @UiThread
  public ChannelActivity_ViewBinding(ChannelActivity target) {
    // Lookups default to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is looked up once and then cast, with
    // the description naming both uses.
    view = Utils.findRequiredView(source, R.id.iv_man_ok, "field 'ivManOk' and method 'onClick'");
    // castView throws if the found view is not an ImageView.
    target.ivManOk = Utils.castView(view, R.id.iv_man_ok, "field 'ivManOk'", ImageView.class);
    manOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_woman_ok, "field 'ivWomanOk' and method 'onClick'");
    target.ivWomanOk = Utils.castView(view, R.id.iv_woman_ok, "field 'ivWomanOk'", ImageView.class);
    womanOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pictures themselves get only click handling; they are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_man, "method 'onClick'");
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_woman, "method 'onClick'");
    womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read, "method 'onClick'");
    readView = view;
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
    ChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated unbind hits the check above.
    this.target = null;

    target.ivManOk = null;
    target.ivWomanOk = null;

    // Each view loses its listener so that later taps no longer reach the released activity.
    manOkView.setOnClickListener(null);
    manOkView = null;
    womanOkView.setOnClickListener(null);
    womanOkView = null;
    manView.setOnClickListener(null);
    manView = null;
    womanView.setOnClickListener(null);
    womanView = null;
    readView.setOnClickListener(null);
    readView = null;
  }
}
