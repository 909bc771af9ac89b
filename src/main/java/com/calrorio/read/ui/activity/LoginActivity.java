/*
 * Signs the user in with an email plus either a mailed code or a password, or through a
 * SignInClient account. In bind mode (TYPE 1) it instead attaches an email to the current account
 * using a code. Clicks are checked here and handed to LoginPresenter, which reports back through
 * setVCode, setLogin and setBindEmail. A successful login stores the token and posts an event
 * before closing. mPresenter is created in initView and must exist before any click reaches
 * onClick.
 */
package com.calrorio.read.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.R;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.mode.bean.LoginBean;
import com.calrorio.read.mode.contract.LoginContract;
import com.calrorio.read.mode.presenter.LoginPresenter;
import com.calrorio.read.ui.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import signin.SignInClient;

/**
 * 功能：登录 / 绑定邮箱。Email with a verification code or a password; TYPE 1 binds the email to the
 * current account instead.
 */
public class LoginActivity extends BaseActivtiy<LoginPresenter> implements LoginContract.View {
    /**
     * Intent extra key; 1 opens the screen in bind-email mode.
     */
    public static final String TYPE = "type";

    @BindView(com.xj.read.R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_other_login)
    LinearLayout llOtherLogin;

    /**
     * Read once from the intent in initLoadBefore; any value other than 1 means login mode.
     */
    private int mType;
    /**
     * false: email + code; true: email + password.
     */
    private boolean isPassword;
    /**
     * Created before the presenter, since initView passes it to LoginPresenter.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initLoadBefore() {
        // Defaults to 0 when the extra is absent, so a plain start opens login mode.
        mType = getIntent().getIntExtra(TYPE, 0);
        loadingDialog = new LoadingDialog(this);
        // Bind mode hides the toggle and the other-login row, and btn_login checks mType before
        // isPassword anyway, so binding always needs a code.
        if (mType == 1) {
            titleTxt.setText(getString(R.string.login_tv_bind_title));
            btnLogin.setText(getString(R.string.login_btn_bind));
            tvLoginType.setVisibility(View.GONE);
            llOtherLogin.setVisibility(View.GONE);
        } else {
            titleTxt.setText(getString(R.string.login_tv_title));
        }
    }

    @Override
    protected void initView() {
        mPresenter = new LoginPresenter(loadingDialog);
    }

    @Override
    protected void initData() {
    }

    @OnClick({com.xj.read.R.id.title_back, R.id.tv_send_code, R.id.tv_login_type, R.id.btn_login, R.id.tv_other_login})
    public void onClick(View view) {
        // Read on every click, even ones that do not use it; because it is trimmed, spaces alone
        // count as empty.
        String email = etEmail.getText().toString().trim();
        switch (view.getId()) {
            case com.xj.read.R.id.title_back:
                finish();
                break;
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShort(R.string.login_toast_email);
                } else {
                    mPresenter.getVCode(email);
                }
                break;
            case R.id.tv_login_type:
                // Switches between the two forms: code mode shows llCode and password mode shows
                // etPassword. The label names the mode a further click would switch to.
                isPassword = !isPassword;
                llCode.setVisibility(isPassword ? View.GONE : View.VISIBLE);
                etPassword.setVisibility(isPassword ? View.VISIBLE : View.GONE);
                tvLoginType.setText(getString(isPassword ? R.string.login_tv_type_code : R.string.login_tv_type_password));
                break;
            case R.id.btn_login:
                String code = etCode.getText().toString().trim();
                // The password is not trimmed, unlike the email and code, so surrounding spaces
                // are sent as typed.
                String password = etPassword.getText().toString();
                // Checks run in this order: email, then bind mode, then the toggle. For example,
                // bind mode with an email and an empty code shows login_toast_code and sends
                // nothing.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShort(R.string.login_toast_email);
                } else if (mType == 1) {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort(R.string.login_toast_code);
                    } else {
                        mPresenter.getBindEmail(email, code);
                    }
                } else if (isPassword) {
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showShort(R.string.login_toast_password);
                    } else {
                        // The presenter hands its arguments on in ServerApi.getLogin order:
                        // email, code, password. An empty code means password login.
                        mPresenter.getLogin(email, "", password);
                    }
                } else {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort(R.string.login_toast_code);
                    } else {
                        mPresenter.getLogin(email, code, "");
                    }
                }
                break;
            case R.id.tv_other_login:
                // The account comes straight from SignInClient; sex is always sent as "0".
                SignInClient.Account account = SignInClient.getAccount(this);
                // Passed on in ServerApi.getOtherLogin order: username, sex, openid, image.
                mPresenter.getOtherLogin(account.getName(), "0", account.getOpenid(), account.getAvatar());
                break;
        }
    }

    @Override
    public void setVCode() {
        ToastUtils.showShort(R.string.login_toast_code_sent);
    }

    @Override
    public void setLogin(LoginBean loginBean, int type) {
        // The token goes to storage for later starts and to Constant.TOKEN for the running
        // process.
        SPUtils.getInstance().put(Constant.SP_TOKEN, loginBean.getToken());
        Constant.TOKEN = loginBean.getToken();
        // Subscribers receive a two-item String array: the EB_LOGIN tag and the new-user flag as
        // text.
        EventBus.getDefault().post(new String[]{Constant.EB_LOGIN, String.valueOf(loginBean.getNew_user())});
        finish();
    }

    @Override
    public void setBindEmail() {
        finish();
    }
}
