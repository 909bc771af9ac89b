/*
 * Generated ButterKnife binding for the book-link dialog. It injects the cover image and title
 * views and routes clicks on the close and read buttons to onClick through debouncing listeners.
 * unbind nulls the injected views and detaches the listeners, and it may run only once.
 */
package com.calrorio.read.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.read.R;

public class DialogBookLinkView_ViewBinding implements Unbinder {
  private DialogBookLinkView target;

  private View viewIvDialogClose;

  private View viewTvDialogBtn;

  @UiThread
  public DialogBookLinkView_ViewBinding(DialogBookLinkView target) {
    // Searches the dialog window's decor view, so the layout must be inflated into the window
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogBookLinkView_ViewBinding(final DialogBookLinkView target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view has the wrong type, which surfaces
    // layout mismatches when the dialog is bound.
    target.ivDialogCover = Utils.findRequiredViewAsType(source, R.id.iv_dialog_cover, "field 'ivDialogCover'", ImageView.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onClick'");
    viewIvDialogClose = view;
    // Debouncing matters most for the read button, since a repeated tap would otherwise write the
    // record and start the reader twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_btn, "method 'onClick'");
    viewTvDialogBtn = view;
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
    // Takes a local copy so the injected fields can be nulled after the binding drops its
    // reference.
    DialogBookLinkView target = this.target;
    // Throws on a second call, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the image and text views held by the dialog.
    target.ivDialogCover = null;
    target.tvDialogTitle = null;

    // Detaching the listeners stops later clicks from reaching a dialog that has been unbound.
    viewIvDialogClose.setOnClickListener(null);
    viewIvDialogClose = null;
    viewTvDialogBtn.setOnClickListener(null);
    viewTvDialogBtn = null;
  }
}
