/*
 * Connects WebViewActivity's title text, title action text and web container layout to views in
 * its layout. It routes clicks on the title action and the back button to WebViewActivity.onClick
 * through listeners that drop rapid repeat clicks. unbind clears the three fields and both
 * listeners, and a second call throws because target is already null.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.read.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View titleSignView;

  private View titleBackView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The title_sign view serves both as the titleSign field and as a click source, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.title_sign, "field 'titleSign' and method 'onClick'");
    target.titleSign = Utils.castView(view, R.id.title_sign, "field 'titleSign'", TextView.class);
    titleSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llwebview = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.ll_webview, "field 'llwebview'", LinearLayout.class);
    // The back button has no field; only its view is kept, so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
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
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.titleSign = null;
    target.llwebview = null;

    // Removes both listeners so the views no longer reference the activity after unbinding.
    titleSignView.setOnClickListener(null);
    titleSignView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
