/*
 * Generated ButterKnife binding for the book-delete dialog. It injects the grid's RecyclerView
 * into the dialog's field and routes cancel and delete clicks to onClick through debouncing
 * listeners. unbind clears the injected field and the listeners, and it can run only once.
 */
package com.calrorio.read.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.read.R;

public class DialogBookDelView_ViewBinding implements Unbinder {
  private DialogBookDelView target;

  private View viewTvCancel;

  private View viewTvDel;

  @UiThread
  public DialogBookDelView_ViewBinding(DialogBookDelView target) {
    // Uses the dialog window's decor view as the root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogBookDelView_ViewBinding(final DialogBookDelView target, View source) {
    this.target = target;

    View view;
    // Assigns the dialog's package-visible field directly. If the layout has no view with this id
    // or the view is not a RecyclerView, this throws at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    // Debounced, so a quick double tap on cancel or delete reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.tv_del, "method 'onClick'");
    viewTvDel = view;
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
    // Keeps a local reference so the dialog's field can still be cleared after this.target is set
    // to null.
    DialogBookDelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the injected view so the dialog no longer holds the grid after unbinding.
    target.recyclerView = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
  }
}
