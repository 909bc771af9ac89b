/*
 * Handles login: requesting an email code, logging in by email, logging in with third-party
 * profile data, and binding an email. Requests go through ServerApi and the view's bindToLife
 * transformer, so mView must be set before any call. A LoadingDialog supplied at construction is
 * shown when the code and email-login requests subscribe and dismissed when they end; the
 * third-party login only dismisses it on completion. Code 1 is the only success; other codes show
 * the server message as a toast.
 */
package com.calrorio.read.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.R;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BasePresenter;
import com.calrorio.read.mode.bean.LoginBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.callback.SimpleResponse;
import com.calrorio.read.mode.contract.LoginContract;
import com.calrorio.read.ui.dialog.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Supplied by the caller; this presenter only shows and dismisses it, and no call here checks
     * it for null.
     */
    private LoadingDialog mLoadingDialog;

    public LoginPresenter(LoadingDialog loadingDialog) {
        this.mLoadingDialog = loadingDialog;
    }


    @Override
    public void getVCode(String email) {
        ServerApi.getVCode(email)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shown as soon as the request is subscribed, before any response.
                        mLoadingDialog.show();
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> voidSimpleResponse) {
                        if (mView != null) {
                            // Example: code 1 calls setVCode with no data; any other code toasts
                            // the server message.
                            switch (voidSimpleResponse.getCode()) {
                                case 1:
                                    mView.setVCode();
                                    break;
                                default:
                                    ToastUtils.showShort(voidSimpleResponse.getMsg());
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissed here as well as in onComplete because Rx delivers only one of
                        // the two; no toast is shown for the error.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void getLogin(String email, String code, String password) {
        ServerApi.getLogin(email,code,password)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Same dialog handling as getVCode: shown on subscribe, dismissed on error
                        // or completion.
                        mLoadingDialog.show();
                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> loginBeanHttpResponse) {
                        if (mView != null) {
                            switch (loginBeanHttpResponse.getCode()) {
                                case 1:
                                    mView.setLogin(loginBeanHttpResponse.getData(), 0);
                                    break;
                                default:
                                    ToastUtils.showShort(loginBeanHttpResponse.getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mLoadingDialog.dismiss();
                    }

                });
    }

    @Override
    public void getOtherLogin(String username, String sex, String openid, String image) {
        // No dialog is shown when this request subscribes, yet onComplete dismisses it.
        ServerApi.getOtherLogin(username,sex,openid,image)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> loginBeanHttpResponse) {
                        if (mView != null) {
                            switch (loginBeanHttpResponse.getCode()) {
                                case 1:
                                    mView.setLogin(loginBeanHttpResponse.getData(), 0);
                                    break;
                                default:
                                    ToastUtils.showShort(loginBeanHttpResponse.getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown on this path; the dialog is left as it is.
                        ToastUtils.showShort(R.string.net_error);
                    }

                    @Override
                    public void onComplete() {
                        mLoadingDialog.dismiss();
                    }

                });
    }

    @Override
    public void getBindEmail(String email, String bindcode) {
        // The bind request uses no loading dialog.
        ServerApi.getBindEmail(email,bindcode)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SimpleResponse<Void> voidSimpleResponse) {
                        // setBindEmail runs only for code 1, while the server message is toasted
                        // for every code.
                        if (voidSimpleResponse.getCode() == 1) {
                            mView.setBindEmail();
                        }
                        ToastUtils.showShort(voidSimpleResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets no callback when the bind request fails in transport.
                        ToastUtils.showShort(R.string.net_error);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

}
