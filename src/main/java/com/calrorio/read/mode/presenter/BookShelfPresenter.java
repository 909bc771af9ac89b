package com.calrorio.read.mode.presenter;

import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BasePresenter;
import com.calrorio.read.mode.bean.BookShelfBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.contract.BookShelfContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the bookshelf tab. It loads the last read book, the recommendations and the
 * user's shelf in one request.
 */
public class BookShelfPresenter extends BasePresenter<BookShelfContract.View> implements BookShelfContract.Presenter {

    @Override
    public void getBookShelf() {
        ServerApi.getBookShelf()
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<BookShelfBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(HttpResponse<BookShelfBean> value) {
                        if (mView != null) {
                            // Code 1 shows content and fills the shelf; any other code shows the
                            // empty state.
                            if (value.getCode() == 1) {
                                mView.showSuccess();
                                mView.setBookShelf(value.getData());
                            } else {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not follow onError, so the loading dialog and the
                        // pull-to-refresh are ended here too.
                        if (mView != null) {
                            mView.showError();
                            mView.onComplete();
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
