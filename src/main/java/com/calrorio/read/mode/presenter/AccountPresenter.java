/*
 * Fetches account data and sends the sign request through ServerApi, passing each single response
 * on to the view. Both streams pass through the view's bindToLife transformer before subscribing,
 * so mView must be attached before either method is called. A response code of 1 is the only
 * success: getAccountBody maps other codes to the empty state and errors to the error state, while
 * getSign reports both kinds of failure as toasts.
 */
package com.calrorio.read.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.R;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BasePresenter;
import com.calrorio.read.mode.bean.AccountBean;
import com.calrorio.read.mode.bean.SignBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.contract.AccountContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {

    @Override
    public void getAccountBody() {
        ServerApi.getAccountBody()
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<AccountBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<AccountBean> accountBeanHttpResponse) {
                        // Callbacks skip the view when mView is null at the moment the response
                        // arrives.
                        if (mView != null) {
                            // Example: code 1 switches to the success state and then passes
                            // getData(); code 0 or any other value shows the empty state and drops
                            // the data.
                            switch (accountBeanHttpResponse.getCode()) {
                                case 1:
                                    mView.showSuccess();
                                    mView.setAccountBody(accountBeanHttpResponse.getData());
                                    break;
                                default:
                                    mView.showEmpty();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // No onComplete follows an error in Rx, and this observer's onComplete
                            // does nothing anyway.
                            mView.showError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSign() {
        ServerApi.getSign()
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<SignBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<SignBean> signBeanHttpResponse) {
                        if (mView != null) {
                            // Only code 1 reaches setSign; the view gets no callback on any other
                            // code.
                            switch (signBeanHttpResponse.getCode()) {
                                case 1:
                                    mView.setSign(signBeanHttpResponse.getData());
                                    break;
                                default:
                                    // The server's own message is shown, so its wording depends
                                    // entirely on the response.
                                    ToastUtils.showShort(signBeanHttpResponse.getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parse failures show a fixed string resource; this path runs
                        // even when mView is null because it never touches the view.
                        ToastUtils.showShort(R.string.net_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
