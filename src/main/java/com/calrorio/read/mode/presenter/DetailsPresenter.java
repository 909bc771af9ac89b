/*
 * Sends the details screen's four server requests and turns each reply into view calls. A code of
 * 1 counts as success, and any other code shows the server's message or the empty page. Each
 * request is tied to the view's lifecycle through bindToLife. The three user actions pair
 * onSubscribe, which shows the loading dialog, with onComplete. They call onComplete from both
 * onError and onComplete, because RxJava ends a stream with only one of the two.
 */
package com.calrorio.read.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BasePresenter;
import com.calrorio.read.mode.bean.DetailsBean;
import com.calrorio.read.mode.bean.ShareInfoBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.callback.SimpleResponse;
import com.calrorio.read.mode.contract.DetailsContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the book details screen. It loads the page, adds the book to the shelf, sets
 * auto-subscribe and fetches the share info. The three user actions show the loading dialog while
 * they run.
 */
public class DetailsPresenter extends BasePresenter<DetailsContract.View> implements DetailsContract.Presenter {

    @Override
    public void getDetailsBody(int articleid) {
        // mView is dereferenced here outside any null check, so the view must still be attached
        // when a request starts; the checks inside the callbacks only cover replies that arrive
        // after it detaches.
        ServerApi.getDetailsBody(articleid)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<DetailsBean>>() {
                    // The page load shows no loading dialog, so its onSubscribe and onComplete are
                    // left empty.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<DetailsBean> value) {
                        if (mView != null) {
                            // The view itself decides between content and empty for code 1.
                            if (value.getCode() == 1 && value.getData() != null) {
                                mView.setDetailsBody(value.getData());
                            } else {
                                // Reached for any code other than 1, and also for code 1 that
                                // carries no data.
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A network or parse failure shows the error page, unlike a refusal
                            // from the server, which shows the empty page.
                            mView.showError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBookAutoPaid(int articleid, int type) {
        // type is handed to ServerApi.getBookAutoPaId unchanged; on code 1 nothing is shown, and
        // onComplete then only closes the loading dialog.
        ServerApi.getBookAutoPaId(articleid, type)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> value) {
                        // The user's tap has already moved the switch, so only a refusal flips it
                        // back, with the server's message.
                        if (mView != null && value.getCode() != 1) {
                            mView.setBookAutoPaid();
                            ToastUtils.showShort(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A failed request undoes the switch just as a refusal does, but with
                            // no toast, since there is no server message to show.
                            mView.setBookAutoPaid();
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

    @Override
    public void getShareInfo(int type, int articleid) {
        ServerApi.getShareInfo(type, articleid)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<ShareInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(HttpResponse<ShareInfoBean> value) {
                        if (mView != null) {
                            if (value.getCode() == 1) {
                                mView.setShareInfo(value.getData());
                            } else {
                                // Without share data there is nothing to open, so only the
                                // server's reason is toasted.
                                ToastUtils.showShort(value.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A failure is silent here: only the loading dialog is closed.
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

    @Override
    public void getBookShelfAdd(int articleid) {
        ServerApi.getBookShelfAdd(articleid)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> value) {
                        if (mView != null) {
                            if (value.getCode() == 1) {
                                // setBookShelfAdd is called only on code 1, so the view can treat
                                // it as the server's confirmation.
                                mView.setBookShelfAdd();
                            } else {
                                ToastUtils.showShort(value.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // As with the share info, a failed request shows nothing beyond
                            // closing the loading dialog.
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
