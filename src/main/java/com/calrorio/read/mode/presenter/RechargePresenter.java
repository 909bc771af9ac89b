/*
 * Loads recharge options, submits a Google Pay receipt and checks whether the user has a bound
 * email, each through ServerApi and the view's bindToLife transformer, so mView must be set before
 * any call. Pay config moves the view between success, empty and error states; the receipt
 * submission reports failures as toasts; the bind check calls the view only on success and ignores
 * errors.
 */
package com.calrorio.read.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BasePresenter;
import com.calrorio.read.mode.bean.PayConfigBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.callback.SimpleResponse;
import com.calrorio.read.mode.contract.RechargeContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RechargePresenter extends BasePresenter<RechargeContract.View> implements RechargeContract.Presenter {

    @Override
    public void getPayConfig() {
        ServerApi.getPayConfig()
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<PayConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<PayConfigBean> payConfigBeanHttpResponse) {
                        // Success needs code 1 and a non-empty result list; && short-circuits, so
                        // getData() is read only when the code is 1. Example: code 1 with zero
                        // entries shows the empty state, just like any other code.
                        if (payConfigBeanHttpResponse.getCode() == 1 &&
                                payConfigBeanHttpResponse.getData().getResult().size() > 0) {
                            mView.showSuccess();
                            mView.setPayConfig(payConfigBeanHttpResponse.getData().getResult());
                        } else {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getGooglePay(String receipt, String channelId) {
        ServerApi.getGooglePay(receipt, channelId)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SimpleResponse<Void> voidSimpleResponse) {
                        if (voidSimpleResponse.getCode() == 1) {
                            // On code 1 the view receives channelId, not the receipt; other codes
                            // toast the server message.
                            mView.setGooglePay(channelId);
                        } else {
                            ToastUtils.showShort(voidSimpleResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures show a fixed message instead of a server one.
                        ToastUtils.showShort("充值失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void getBoundEmail(String deviceId) {
        ServerApi.getUserCheckisBind()
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SimpleResponse<Void> voidSimpleResponse) {
                        // Only code 1 triggers setBoundEmail; other codes, and errors below, leave
                        // the view without a callback.
                        if (voidSimpleResponse.getCode() == 1) {
                            mView.setBoundEmail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
