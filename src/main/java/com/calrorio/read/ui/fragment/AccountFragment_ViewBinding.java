/*
 * Connects AccountFragment to its inflated layout. Five header views are looked up by id and cast
 * into the fragment's fields. Twelve clickable rows get a debouncing listener that passes the
 * tapped view to the fragment's one onClick, which tells them apart by id. Each clickable view is
 * kept in a field so unbind can remove its listener; unbind also nulls the fragment's fields and
 * throws if called twice.
 */
package com.calrorio.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.read.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the AccountFragment header views and sends the sign, pay and entry rows to onClick. It can
 * be unbound only once.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private AccountFragment target;

  /**
   * These clickable views are held only so unbind can take their listeners off again.
   */
  private View signView;

  private View payView;

  private View switchUserView;

  private View updateInfoView;

  private View bindEmailView;

  private View invitationView;

  private View languageView;

  private View historyView;

  private View subscribeView;

  private View integralView;

  private View dealView;

  private View aboutView;

  /**
   * source is the root searched for every id; a missing id, or a view of another class, makes the
   * lookup throw at bind time with the quoted field or method name in the message.
   */
  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view; each value is stored in its own field before
    // the next lookup replaces it.
    View view;
    // Typed lookups cast the found view to the field's class, here CircleImageView for the head.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'onClick'");
    signView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not the field, so clearing this.target does
        // not affect the listener; unbind removes the listener itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining rows repeat the same pattern, all routed to the same onClick.
    view = Utils.findRequiredView(source, R.id.rl_switch_user, "method 'onClick'");
    switchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_info, "method 'onClick'");
    updateInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_email, "method 'onClick'");
    bindEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation, "method 'onClick'");
    invitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_language, "method 'onClick'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_subscribe, "method 'onClick'");
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_integral, "method 'onClick'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deal, "method 'onClick'");
    dealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each row added to the fragment's @OnClick list needs a block like these and a matching
    // cleanup pair in unbind.
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    aboutView = view;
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
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object lives on.
    target.civHead = null;
    target.tvName = null;
    target.tvCoin = null;
    target.tvIntegral = null;
    target.tvEmail = null;

    // Listeners come off before the references are dropped, so a view that lingers no longer calls
    // into the fragment.
    signView.setOnClickListener(null);
    signView = null;
    payView.setOnClickListener(null);
    payView = null;
    switchUserView.setOnClickListener(null);
    switchUserView = null;
    updateInfoView.setOnClickListener(null);
    updateInfoView = null;
    bindEmailView.setOnClickListener(null);
    bindEmailView = null;
    invitationView.setOnClickListener(null);
    invitationView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    dealView.setOnClickListener(null);
    dealView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
