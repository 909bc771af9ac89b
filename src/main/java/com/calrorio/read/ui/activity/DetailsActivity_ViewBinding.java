/*
 * Binds DetailsActivity's fields to views found in a source view and routes taps on six views to
 * its onClick, in the form ButterKnife generates. Every lookup goes through findRequiredView, so
 * each id must exist in the layout or construction fails. Views that get listeners are also kept
 * in private fields so that unbind can detach them. unbind then clears every field it set on the
 * activity, and it may run only once.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.xj.read.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private DetailsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other private View fields serve
   * the same purpose.
   */
  private View titleRightView;

  private View commentAllView;

  private View addShelfView;

  private View titleBackView;

  private View goReadView;

  private View catalogView;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, naming the field in the message.
    // title_txt and flowLayout use com.xj.read.R ids, the rest com.calrorio.read.R.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleBarTitle'", TextView.class);
    // This view carries both a field binding and an onClick binding. It is looked up once, cast
    // for the field and also given a listener, and the message names both for the failure case.
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.iv_title_right, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = Utils.castView(view, com.calrorio.read.R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    titleRightView = view;
    // Debounced listener that forwards to the activity's single onClick, which dispatches on the
    // view id; rapid repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.srbGrade = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.srb_grade, "field 'srbGrade'", ScaleRatingBar.class);
    target.tvGradeNum = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_grade_num, "field 'tvGradeNum'", TextView.class);
    target.tvGradePeo = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_grade_peo, "field 'tvGradePeo'", TextView.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.sw_swtich, "field 'aSwitch'", Switch.class);
    target.tvDes = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_des, "field 'tvDes'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.tvNewChapter = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_new_chapter, "field 'tvNewChapter'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.ll_comment_all, "field 'llCommentAll' and method 'onClick'");
    target.llCommentAll = Utils.castView(view, com.calrorio.read.R.id.ll_comment_all, "field 'llCommentAll'", LinearLayout.class);
    commentAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBookLink = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.ll_book_link, "field 'llBookLink'", LinearLayout.class);
    target.rvRec = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.rv_rec, "field 'rvRec'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.ll_add_shelf, "field 'llAddShelf' and method 'onClick'");
    target.llAddShelf = Utils.castView(view, com.calrorio.read.R.id.ll_add_shelf, "field 'llAddShelf'", LinearLayout.class);
    addShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBookShelfAdd = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_bookshelf_add, "field 'tvBookShelfAdd'", TextView.class);
    target.ivBookShelfAdd = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.iv_bookshelf_add, "field 'ivBookShelfAdd'", ImageView.class);
    // tvRead is bound as a field only, with no click listener.
    target.tvRead = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_read, "field 'tvRead'", TextView.class);
    // title_back, ll_go_read and rl_catalog have only a method binding, so no activity field is
    // assigned and only the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.ll_go_read, "method 'onClick'");
    goReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.rl_catalog, "method 'onClick'");
    catalogView = view;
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
    DetailsActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no callback that touches them may run
    // after unbind.
    target.titleBarTitle = null;
    target.ivTitleRight = null;
    target.rlLoading = null;
    target.ivCover = null;
    target.tvFinish = null;
    target.tvAuthor = null;
    target.tvTitle = null;
    target.tvWordCount = null;
    target.srbGrade = null;
    target.tvGradeNum = null;
    target.tvGradePeo = null;
    target.aSwitch = null;
    target.tvDes = null;
    target.flowLayout = null;
    target.tvNewChapter = null;
    target.rvComment = null;
    target.llCommentAll = null;
    target.llBookLink = null;
    target.rvRec = null;
    target.llAddShelf = null;
    target.tvBookShelfAdd = null;
    target.ivBookShelfAdd = null;
    target.tvRead = null;

    // Removing the listeners from the kept views stops them holding the activity through the
    // captured target.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    commentAllView.setOnClickListener(null);
    commentAllView = null;
    addShelfView.setOnClickListener(null);
    addShelfView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    goReadView.setOnClickListener(null);
    goReadView = null;
    catalogView.setOnClickListener(null);
    catalogView = null;
  }
}
