/*
 * Stores eight LoginActivity view fields and sends clicks on title_back, tv_send_code,
 * tv_login_type, btn_login and tv_other_login to the activity's single onClick, which switches on
 * the view id. tv_login_type and btn_login are both fields and click sources. The other three
 * clickable views are held here only so their listeners can be removed. unbind nulls every field,
 * detaches all five listeners and throws if already called.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.read.R;

/**
 * Binds the LoginActivity fields and sends its five clickable ids to onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The five View fields match the five clickable ids; unbind relies on the constructor having set
   * each one.
   */
  private View titleBackView;

  private View sendCodeView;

  private View loginTypeView;

  private View loginView;

  private View otherLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding from the decor view needs setContentView to have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, com.xj.read.R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onClick'");
    // castView checks the type in a separate step, so a wrong widget type is reported as a cast
    // failure for this field rather than as a missing view.
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    loginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnLogin follows the same two steps: find it as a plain View for the listener, then cast it
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    // title_back has no field on LoginActivity, so only the listener holder keeps it.
    view = Utils.findRequiredView(source, com.xj.read.R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "method 'onClick'");
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_login, "method 'onClick'");
    otherLoginView = view;
    // Every listener forwards to the same onClick; the activity tells the sources apart by view
    // id.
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.etEmail = null;
    target.llCode = null;
    target.etCode = null;
    target.etPassword = null;
    target.tvLoginType = null;
    target.btnLogin = null;
    target.llOtherLogin = null;

    // Removing the listeners stops views that outlive this binding from calling into a released
    // activity.
    loginTypeView.setOnClickListener(null);
    loginTypeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    otherLoginView.setOnClickListener(null);
    otherLoginView = null;
  }
}
