/*
 * Connects EvaluateBookActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and routes clicks on the back and submit buttons to the
 * activity's onClick through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching both listeners, and it may run only once per binding.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.xj.read.R;

public class EvaluateBookActivity_ViewBinding implements Unbinder {
  private EvaluateBookActivity target;

  private View titleBackView;

  private View readView;

  @UiThread
  public EvaluateBookActivity_ViewBinding(EvaluateBookActivity target) {
    // When only the activity is given, views are searched from its window's decor view, so the
    // content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateBookActivity_ViewBinding(final EvaluateBookActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.llGrade = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    target.srbStartMax = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.srb_start_max, "field 'srbStartMax'", ScaleRatingBar.class);
    target.tvStartMaxNum = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_start_max_num, "field 'tvStartMaxNum'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.et_content, "field 'etContent'", EditText.class);
    // Both buttons share one handler, which tells them apart by view id. The views are kept so
    // that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.btn_read, "method 'onClick'");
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
    EvaluateBookActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.llGrade = null;
    target.srbStartMax = null;
    target.tvStartMaxNum = null;
    target.etContent = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    readView.setOnClickListener(null);
    readView = null;
  }
}
