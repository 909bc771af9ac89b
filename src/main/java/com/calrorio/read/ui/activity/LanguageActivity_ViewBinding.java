/*
 * Stores LanguageActivity's title, back view and two radio buttons in its fields, and sends clicks
 * on title_back and btn_confirm to onClick, where the activity chooses the action by id. The back
 * view is both a field and a click source, because the activity hides it on the first run. unbind
 * nulls the four fields, detaches both listeners and throws if it is run twice.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.read.R;

/**
 * Binds the LanguageActivity fields and sends title_back and btn_confirm to onClick.
 */
public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View titleBackView;

  private View confirmView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, com.xj.read.R.id.title_txt, "field 'titleTxt'", TextView.class);
    // One lookup serves both uses; the description names the field and the method, so a missing
    // view reports both.
    view = Utils.findRequiredView(source, com.xj.read.R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = view;
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbSimplified = Utils.findRequiredViewAsType(source, R.id.rb_simplified, "field 'rbSimplified'", RadioButton.class);
    target.rbTraditional = Utils.findRequiredViewAsType(source, R.id.rb_traditional, "field 'rbTraditional'", RadioButton.class);
    // btn_confirm has no activity field; confirmView is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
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
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.titleBack = null;
    target.rbSimplified = null;
    target.rbTraditional = null;

    // Both listeners are detached, so clicks after unbinding cannot reach a cleared activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
