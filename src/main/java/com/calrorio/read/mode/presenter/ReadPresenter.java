/*
 * Runs the reading screen's server requests and maps each reply to view calls, treating code 1 as
 * success and toasting the server's message otherwise. The opening load zips the book info and
 * chapter list requests into one Pair, so the view gets both at once. That load, the chapter
 * purchase and the share info stay bound to the view's lifecycle, while adding to the shelf is
 * left unbound. Requests that show the loading dialog in onSubscribe close it in both onError and
 * onComplete, since only one of these ends a stream.
 */
package com.calrorio.read.mode.presenter;

import android.util.Pair;

import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BasePresenter;
import com.calrorio.read.mode.bean.BookInfoBean;
import com.calrorio.read.mode.bean.ChapterBean;
import com.calrorio.read.mode.bean.ShareInfoBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.callback.SimpleResponse;
import com.calrorio.read.mode.contract.ReadContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for the reading screen. It loads the book info together with the chapter list, buys a
 * chapter, fetches the share info and adds the book to the shelf.
 */
public class ReadPresenter extends BasePresenter<ReadContract.View> implements ReadContract.Presenter {

    @Override
    public void getReadBody(int bookId) {
        // Both requests must succeed before the view gets the book; either failure shows the
        // error page.
        Observable.zip(ServerApi.getBookInfo(bookId), ServerApi.getChapterListBody(bookId),
                Pair<HttpResponse<BookInfoBean>, HttpResponse<List<ChapterBean>>>::new)
                .compose(mView.bindToLife())
                .subscribe(new Observer<Pair<HttpResponse<BookInfoBean>, HttpResponse<List<ChapterBean>>>>() {
                    // Called once for the zipped pair rather than once per request, so the loading
                    // dialog opens one time.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(Pair<HttpResponse<BookInfoBean>, HttpResponse<List<ChapterBean>>> value) {
                        if (mView != null) {
                            // All three checks must pass, and only the book info data is tested
                            // for null; the chapter list goes to setBookInfo as the server sent
                            // it. For example, book info code 1 with chapter code 0 takes the
                            // error branch.
                            if (value.first.getCode() == 1 && value.second.getCode() == 1 && value.first.getData() != null) {
                                mView.setBookInfo(value.first.getData(), value.second.getData());
                            } else {
                                mView.onError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ReadActivity.onError only shows the error page, so the loading dialog is
                        // dismissed here too.
                        if (mView != null) {
                            mView.onError();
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
    public void getBookPaid(int chapterId, int autoPaid) {
        // autoPaid is passed on to ServerApi.getBookPaid unchanged, together with the chapter id.
        ServerApi.getBookPaid(chapterId, autoPaid)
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
                                // On success the view is given the server's message rather than a
                                // fixed text.
                                mView.setBookPaid(value.getMsg());
                            } else {
                                ToastUtils.showShort(value.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A failed purchase is not reported to the user; only the loading
                            // dialog is closed.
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
    public void getShareInfo(int type, int articleId) {
        // Unlike the other requests here, the share info opens no loading dialog and ignores
        // failures, so a failed request leaves the screen unchanged.
        ServerApi.getShareInfo(type, articleId)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<ShareInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<ShareInfoBean> value) {
                        if (mView != null) {
                            if (value.getCode() == 1) {
                                mView.setShareInfo(value.getData());
                            } else {
                                // Any code other than 1 leaves the share data unset and shows the
                                // server's message.
                                ToastUtils.showShort(value.getMsg());
                            }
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

    @Override
    public void getBookShelfAdd(int bookId) {
        // Not bound to the lifecycle: the screen closes right after asking, and the request must
        // still reach the server.
        ServerApi.getBookShelfAdd(bookId)
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SimpleResponse<Void> value) {
                        // Only a refusal is reported, and the toast needs no view, so this
                        // callback never touches mView.
                        if (value.getCode() != 1) {
                            ToastUtils.showShort(value.getMsg());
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
