/*
 * Sends a shop purchase and loads a shop item's detail through ServerApi, reporting each result to
 * the view. The purchase call brackets the request with the view's onSubscribe and onComplete and
 * toasts the server message whatever the code; the detail call maps the response code to the
 * success, empty or error state. No callback here checks mView for null, so the view must stay
 * attached until each stream ends.
 */
package com.calrorio.read.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.R;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BasePresenter;
import com.calrorio.read.mode.bean.IntegralDetailBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.callback.SimpleResponse;
import com.calrorio.read.mode.contract.IntegralDetailContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class IntegralDetailPresenter extends BasePresenter<IntegralDetailContract.View> implements IntegralDetailContract.Presenter {

    @Override
    public void getShopPurchase(int orderId,String name,String phone,String address,String remark) {
        ServerApi.getShopPurchase(orderId,name,phone,address,remark)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs when the subscription starts, before any response arrives.
                        mView.onSubscribe();
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> voidSimpleResponse) {
                        // setShopPurchase runs only for code 1, but the toast below shows the
                        // server message for every code, success included.
                        if (voidSimpleResponse.getCode() == 1) {
                            mView.setShopPurchase();
                        }
                        ToastUtils.showShort(voidSimpleResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete never follows onError, so the end signal is sent here as well.
                        ToastUtils.showShort(R.string.net_error);
                        mView.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        mView.onComplete();
                    }

                });
    }

    @Override
    public void getShopDetail(int shopId) {
        ServerApi.getShopDetail(shopId)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<IntegralDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<IntegralDetailBean> detailHttpResponse) {
                        // Example: code 1 shows success and then passes getData(); any other code
                        // shows the empty state and drops the data.
                        switch (detailHttpResponse.getCode()) {
                            case 1:
                                mView.showSuccess();
                                mView.setShopDetail(detailHttpResponse.getData());
                                break;
                            default:
                                mView.showEmpty();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The detail stream never calls the view's onComplete, on either the error
                        // path or the normal path.
                        mView.showError();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

}
