/*
 * Runs the account tab. initView creates the presenter and initData asks it for the account body.
 * setAccountBody and setSign, the view side of AccountContract, receive the results: they fill the
 * header and show the sign-in reward. Every row tap logs an analytics event first, then opens its
 * screen or dialog, with most entries gated by isLogin. After a sign-in, setSign reloads the
 * account so the new balances appear.
 */
package com.calrorio.read.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.read.R;
import com.calrorio.read.base.BaseFragment;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.AccountBean;
import com.calrorio.read.mode.bean.BindInvitationBean;
import com.calrorio.read.mode.bean.SignBean;
import com.calrorio.read.mode.contract.AccountContract;
import com.calrorio.read.mode.presenter.AccountPresenter;
import com.calrorio.read.ui.activity.AboutActivity;
import com.calrorio.read.ui.activity.DealHistoryActivity;
import com.calrorio.read.ui.activity.IntegralActivity;
import com.calrorio.read.ui.activity.LanguageActivity;
import com.calrorio.read.ui.activity.MyBookInfoActivity;
import com.calrorio.read.ui.activity.RechargeActivity;
import com.calrorio.read.ui.activity.UpdateInfoActivity;
import com.calrorio.read.ui.dialog.DialogBookLinkView;
import com.calrorio.read.ui.dialog.DialogInvitationView;
import com.calrorio.read.ui.dialog.DialogSignView;
import com.calrorio.read.utils.GlideAppUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The account tab: user/my info, sign-in, and the entries to the account's other screens. Entries
 * that need the server to know the user open the login screen while no token is held.
 */
public class AccountFragment extends BaseFragment<AccountPresenter> implements AccountContract.View {

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    /**
     * Get the AccountFragment instance
     *
     * @return AccountFragment
     */
    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected void initView(View view) {
        // initData dereferences mPresenter, so it must not run before this assignment.
        mPresenter = new AccountPresenter();
    }

    /**
     * Public, because MainActivity reloads the tab when it returns to the front.
     */
    @Override
    public void initData() {
        mPresenter.getAccountBody();
    }

    /**
     * @return true when a token is held; otherwise the login screen is opened.
     */
    private boolean isLogin() {
        // Only the presence of Constant.TOKEN is checked; whether the server still accepts it is
        // not.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            // Callers rely on this side effect: when false comes back, login has already been
            // opened, so they just skip their own action.
            startLoginActivity();
            return false;
        }
        return true;
    }

    @OnClick({R.id.tv_sign, R.id.tv_pay, R.id.rl_switch_user, R.id.rl_update_info, R.id.rl_bind_email,
            R.id.rl_invitation, R.id.rl_language, R.id.rl_history, R.id.rl_subscribe, R.id.rl_integral,
            R.id.rl_deal, R.id.rl_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                // Each branch logs its event before the login check, so taps by users without a
                // token are counted too.
                TdStatistic.onEvent(TdStatistic.F3_SIGN_CLICK);
                if (isLogin()) {
                    mPresenter.getSign();
                }
                break;
            case R.id.tv_pay:
                TdStatistic.onEvent(TdStatistic.F3_PAY_CLICK);
                if (isLogin()) {
                    startActivity(new Intent(mContext, RechargeActivity.class));
                }
                break;
            case R.id.rl_switch_user:
                TdStatistic.onEvent(TdStatistic.F3_QHYH_CLICK);
                // Switching user opens login directly, whether or not a token is held.
                startLoginActivity();
                break;
            case R.id.rl_update_info:
                TdStatistic.onEvent(TdStatistic.F3_UPDATEDATA_CLICK);
                if (isLogin()) {
                    startActivity(new Intent(mContext, UpdateInfoActivity.class));
                }
                break;
            case R.id.rl_bind_email:
                TdStatistic.onEvent(TdStatistic.F3_BDYX_CLICK);
                if (isLogin()) {
                    startBindPhoneActivity();
                }
                break;
            case R.id.rl_invitation:
                TdStatistic.onEvent(TdStatistic.F3_TXYQM_CLICK);
                if (isLogin()) {
                    // A new dialog and listener are made on every tap, so nothing from an earlier
                    // invitation attempt carries over.
                    DialogInvitationView dialogInvitationView = new DialogInvitationView(mContext);
                    dialogInvitationView.setDialogInvitationListener(new DialogInvitationView.DialogInvitationListener() {
                        @Override
                        public void onSuc(BindInvitationBean resultBean) {
                            // As after the first login: the bound invitation offers its book.
                            new DialogBookLinkView(mContext, resultBean).showDialog();
                        }
                    });
                    dialogInvitationView.showDialog();
                }
                break;
            case R.id.rl_language:
                TdStatistic.onEvent(TdStatistic.F3_QHYY_CLICK);
                // Language, like About below, opens without a token.
                startActivity(new Intent(mContext, LanguageActivity.class));
                break;
            case R.id.rl_history:
                TdStatistic.onEvent(TdStatistic.F3_LLYS_CLICK);
                if (isLogin()) {
                    // History and subscriptions share one screen; only the title passed in
                    // differs.
                    startMyBookInfoActivity(getString(R.string.bookinfo_tv_llts));
                }
                break;
            case R.id.rl_subscribe:
                TdStatistic.onEvent(TdStatistic.F3_WDDY_CLICK);
                if (isLogin()) {
                    startMyBookInfoActivity(getString(R.string.account_tv_subscribe));
                }
                break;
            case R.id.rl_integral:
                TdStatistic.onEvent(TdStatistic.F3_JFSC_CLICK);
                if (isLogin()) {
                    startActivity(new Intent(mContext, IntegralActivity.class));
                }
                break;
            case R.id.rl_deal:
                TdStatistic.onEvent(TdStatistic.F3_JYJL_CLICK);
                if (isLogin()) {
                    startActivity(new Intent(mContext, DealHistoryActivity.class));
                }
                break;
            case R.id.rl_about:
                TdStatistic.onEvent(TdStatistic.F3_GYWM_CLICK);
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
        }
    }

    /**
     * The title picks the list: bookinfo_tv_llts is the reading history, any other the
     * subscriptions.
     */
    private void startMyBookInfoActivity(String title) {
        Intent intent = new Intent(mContext, MyBookInfoActivity.class);
        intent.putExtra(MyBookInfoActivity.TITLE, title);
        startActivity(intent);
    }

    @Override
    public void setAccountBody(AccountBean accountBean) {
        // Each call overwrites all five header views, so the reload after sign-in replaces the old
        // balances.
        GlideAppUtil.loadImage(mContext, accountBean.getImg(), R.mipmap.default_head, civHead);
        tvName.setText(accountBean.getUsername());
        // The unit label is appended with no space, so a coin value of 120 shows as 120 directly
        // followed by the app_moeny_name text.
        tvCoin.setText(accountBean.getCoin() + getString(R.string.app_moeny_name));
        tvIntegral.setText(accountBean.getIntegral() + getString(R.string.app_moeny_jifen));
        // TextUtils.isEmpty covers both null and empty, and either shows the account_tv_email_none
        // text.
        tvEmail.setText(TextUtils.isEmpty(accountBean.getEmail()) ? getString(R.string.account_tv_email_none) : accountBean.getEmail());
    }

    @Override
    public void setSign(SignBean signBean) {
        // The reward dialog shows before the reload starts, so it does not wait for the new
        // account data.
        new DialogSignView(mContext, signBean.getCoin()).showDialog();
        // The balances changed, so the header is loaded again.
        initData();
    }
}
