/*
 * Generated ButterKnife binding for the phone-binding dialog. It finds the cancel and save buttons
 * and routes their clicks to onClick through debouncing listeners. unbind detaches both listeners
 * and clears the references, and a second call throws.
 */
package com.calrorio.read.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.read.R;

public class DialogBoundPhoneView_ViewBinding implements Unbinder {
  private DialogBoundPhoneView target;

  private View viewTvDialogCancel;

  private View viewTvDialogSave;

  @UiThread
  public DialogBoundPhoneView_ViewBinding(DialogBoundPhoneView target) {
    // Uses the dialog's decor view as the root, so the dialog content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogBoundPhoneView_ViewBinding(final DialogBoundPhoneView target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks this button id, instead of failing silently when
    // clicked.
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "method 'onClick'");
    viewTvDialogCancel = view;
    // Debounced, so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_save, "method 'onClick'");
    viewTvDialogSave = view;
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
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners means the views no longer refer back to the dialog through the click
    // handlers.
    viewTvDialogCancel.setOnClickListener(null);
    viewTvDialogCancel = null;
    viewTvDialogSave.setOnClickListener(null);
    viewTvDialogSave = null;
  }
}
