/*
 * Connects ten UpdateInfoActivity fields to views in its layout. It routes clicks on four views
 * (avatar, save, back and the gender row) to UpdateInfoActivity.onClick through listeners that
 * drop rapid repeat clicks. A view that is both a field and a click target is looked up once and
 * then cast. Each click view is kept in its own field so unbind can detach its listener. Ids come
 * from two R classes, and each must equal the id UpdateInfoActivity.onClick switches on, or the
 * click matches no case.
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

import com.xj.read.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  private UpdateInfoActivity target;

  /**
   * Held only so unbind can remove the avatar click listener.
   */
  private View civHeadView;

  private View titleSignView;

  private View titleBackView;

  private View rlGenderView;

  @UiThread
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    // Uses the window decor view as the root, so views are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleBarTitle'", TextView.class);
    // The view is looked up once and used both as the civHead field and as a click source. The
    // description string names both uses in the error raised when the view is missing.
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.civ_head, "field 'civHead' and method 'onClick'");
    target.civHead = Utils.castView(view, com.calrorio.read.R.id.civ_head, "field 'civHead'", CircleImageView.class);
    civHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.et_name, "field 'etName'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.tv_gender, "field 'tvGender'", TextView.class);
    // The save action in the title bar is bound the same way: as the titleBarSign field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.title_sign, "field 'titleBarSign' and method 'onClick'");
    target.titleBarSign = Utils.castView(view, R.id.title_sign, "field 'titleBarSign'", TextView.class);
    titleSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.ll_loading, "field 'loading'", LinearLayout.class);
    target.etInfoName = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.et_info_name, "field 'etInfoName'", EditText.class);
    target.etInfoArea = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.et_info_area, "field 'etInfoArea'", EditText.class);
    target.etInfoPhone = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.et_info_phone, "field 'etInfoPhone'", EditText.class);
    target.etInfoAddress = Utils.findRequiredViewAsType(source, com.calrorio.read.R.id.et_info_address, "field 'etInfoAddress'", EditText.class);
    // The back button and the gender row are click targets only, and no activity field holds them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calrorio.read.R.id.rl_gender, "method 'onClick'");
    rlGenderView = view;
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
    UpdateInfoActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTitle = null;
    target.civHead = null;
    target.etName = null;
    target.tvGender = null;
    target.titleBarSign = null;
    target.loading = null;
    target.etInfoName = null;
    target.etInfoArea = null;
    target.etInfoPhone = null;
    target.etInfoAddress = null;

    // Detaching the listeners stops these views from reaching the activity through target after
    // unbinding.
    civHeadView.setOnClickListener(null);
    civHeadView = null;
    titleSignView.setOnClickListener(null);
    titleSignView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
  }
}
