/*
 * Requests search results and popular-search entries from ServerApi and hands them to the attached
 * SearchContract view. Each method passes its request through the view's bindToLife transformer
 * and then subscribes an observer whose callbacks check mView before using it. Search results are
 * passed on whatever the response code, and failures and completion are reported as well. Popular
 * entries reach the view only when the response code is 1, and their errors and completion are not
 * acted on.
 */
package com.calrorio.read.mode.presenter;

import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BasePresenter;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.mode.bean.SearchListBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.contract.SearchContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {


    @Override
    public void getSearchBody(String keyword, int page) {
        // mView is dereferenced here when the call is made, so getSearchBody must only be called
        // while a view is attached; the null checks below cover only the callbacks that run later.
        ServerApi.getSearchBody(keyword, page)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<BookListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<BookListBean> value) {
                        // The view may be detached by the time the answer arrives. Nothing is
                        // delivered then.
                        if (mView != null) {
                            // Unlike getSearchHot, the response code is not checked here, so the
                            // data goes to the view whatever code came back.
                            mView.setSearchBody(value.getData());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Every failure of the request, whatever its cause, is reported
                            // through setSearchBodyFul, and the Throwable itself is not passed on.
                            mView.setSearchBodyFul();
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

    @Override
    public void getSearchHot() {
        ServerApi.getSearchHot()
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<List<SearchListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<List<SearchListBean>> value) {
                        if (mView == null) {
                            return;
                        }
                        int code = value.getCode();
                        // Only code 1 counts as success; for any other code the view receives
                        // nothing and keeps whatever it already shows.
                        if (code == 1) {
                            mView.setSearchHot(value.getData());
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
