/*
 * Finds the fragment's RecyclerView in the given root view by id and stores it in the fragment's
 * field. unbind clears the stored target before nulling the field, so any later unbind call fails.
 */
package com.calrorio.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xj.read.R;

/**
 * Binds the list of RankingChildFragment. It can be unbound only once.
 */
public class RankingChildFragment_ViewBinding implements Unbinder {
  private RankingChildFragment target;

  @UiThread
  public RankingChildFragment_ViewBinding(RankingChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the layout has no view with this id or
    // the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
