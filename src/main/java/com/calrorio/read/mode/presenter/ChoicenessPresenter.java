/*
 * Fetches the body for one channel through ServerApi and moves the view between success, empty and
 * error states, then signals completion.
 */
package com.calrorio.read.mode.presenter;

import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BasePresenter;
import com.calrorio.read.mode.bean.ChoicenessBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.contract.ChoicenessContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChoicenessPresenter extends BasePresenter<ChoicenessContract.View> implements ChoicenessContract.Presneter {

    @Override
    public void getChoicenessBody(int channel) {
        // The view's bindToLife transformer is applied before subscribing, so mView must be
        // attached when this is called.
        ServerApi.getChoicenessBody(channel)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<ChoicenessBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<ChoicenessBean> choicenessBeanHttpResponse) {
                        if (mView != null) {
                            // Example: code 1 shows success and hands over the whole response; any
                            // other code shows the empty state and discards the response.
                            switch (choicenessBeanHttpResponse.getCode()) {
                                case 1:
                                    mView.showSuccess();
                                    mView.setChoicenessBody(choicenessBeanHttpResponse);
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
                            // An error ends the stream without onComplete, so the view gets
                            // showError but no completion signal.
                            mView.showError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }

}
