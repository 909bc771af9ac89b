/*
 * Generated ButterKnife binding for the add-to-shelf dialog. It looks up the add and cancel
 * buttons in the given root view and routes their clicks to the dialog's onClick through
 * debouncing listeners. unbind clears those listeners and references and may be called only once.
 */
package com.calrorio.read.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.read.R;

public class DialogAddShelfView_ViewBinding implements Unbinder {
  private DialogAddShelfView target;

  private View viewTvDialogAdd;

  private View viewTvDialogCancel;

  @UiThread
  public DialogAddShelfView_ViewBinding(DialogAddShelfView target) {
    // Uses the dialog window's decor view as the search root, so the window must already hold the
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogAddShelfView_ViewBinding(final DialogAddShelfView target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, so a renamed id fails at bind time rather
    // than on click.
    view = Utils.findRequiredView(source, R.id.tv_dialog_add, "method 'onClick'");
    viewTvDialogAdd = view;
    // The debouncing listener drops extra clicks that arrive right after one another, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "method 'onClick'");
    viewTvDialogCancel = view;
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
    // A second unbind throws here, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvDialogAdd.setOnClickListener(null);
    viewTvDialogAdd = null;
    viewTvDialogCancel.setOnClickListener(null);
    viewTvDialogCancel = null;
  }
}
