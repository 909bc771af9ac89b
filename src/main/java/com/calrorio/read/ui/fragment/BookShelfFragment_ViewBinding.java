/*
 * Connects BookShelfFragment's annotated fields to the views of its inflated layout and later
 * disconnects them. The constructor finds each view by id in the given root and assigns it to the
 * fragment's package-private fields. findRequiredViewAsType fails with an exception if an id is
 * missing or has the wrong type. unbind nulls every field and may run once per binding.
 */
package com.calrorio.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xj.read.R;

public class BookShelfFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" marker: unbind sets it to null, and a second unbind sees that and
   * throws.
   */
  private BookShelfFragment target;

  @UiThread
  public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
    this.target = target;

    // This id resolves against the imported com.xj.read.R, while every other lookup names
    // com.calrorio.read.R in full.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlLatelyRead = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.rl_lately_read, "field 'rlLatelyRead'", RelativeLayout.class);
    target.ivBookImage = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.iv_book_image, "field 'ivBookImage'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookChapter = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_book_chapter, "field 'tvBookChapter'", TextView.class);
    target.tvBookDes = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_book_des, "field 'tvBookDes'", TextView.class);
    // Uses the untyped lookup because the viewHeight field is a plain View.
    target.viewHeight = Utils.findRequiredView(source, com.calrorio.read.R.id.view_height, "field 'viewHeight'");
    target.tvRec = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_rec, "field 'tvRec'", TextView.class);
    target.rvRec = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.rv_rec, "field 'rvRec'", RecyclerView.class);
    target.tvBookShelf = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_bookshelf, "field 'tvBookShelf'", TextView.class);
    target.rvMybook = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.rv_mybook, "field 'rvMybook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the fragment after this call.
    this.target = null;

    target.refreshLayout = null;
    target.rlLatelyRead = null;
    target.ivBookImage = null;
    target.tvBookName = null;
    target.tvBookChapter = null;
    target.tvBookDes = null;
    target.viewHeight = null;
    target.tvRec = null;
    target.rvRec = null;
    target.tvBookShelf = null;
    target.rvMybook = null;
  }
}
