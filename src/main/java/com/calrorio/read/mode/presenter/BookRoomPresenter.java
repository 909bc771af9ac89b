/*
 * Loads the book room screen: a combined first load of the drawer and the first body page, further
 * body pages, and drawer data for a chosen channel. getBookRoomAll zips two ServerApi requests
 * into one list handed to the view without checking codes, while the other two methods check the
 * response code themselves. All three run through the view's bindToLife transformer, so mView must
 * be set before any call; every callback rechecks mView for null. Each stream reports its end
 * through the view's onComplete, which getBookRoomDrawer also sends on error.
 */
package com.calrorio.read.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BasePresenter;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.mode.bean.BookRoomDrawerBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.contract.BookRoomContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class BookRoomPresenter extends BasePresenter<BookRoomContract.View> implements BookRoomContract.Presenter {

    @Override
    public void getBookRoomAll() {
        // Both requests use the CHANNEL_MAN channel; the body call passes page 1 with finish and
        // sortid 0. zip emits once, after both responses arrive; if either request fails,
        // onError fires and neither result reaches the view.
        Observable.zip(ServerApi.getBookRoomDrawer(Constant.CHANNEL_MAN), ServerApi.getBookRoomBody(1, Constant.CHANNEL_MAN,0,0),
                new BiFunction<HttpResponse<List<BookRoomDrawerBean>>, HttpResponse<BookListBean>, List<Object>>() {
                    @Override
                    public List<Object> apply(
                            HttpResponse<List<BookRoomDrawerBean>> drawerBean,
                            HttpResponse<BookListBean> bodyBean) throws Exception {
                        // Order is fixed: index 0 is the drawer response and index 1 the body
                        // response, so the view must cast each element back to its HttpResponse
                        // type.
                        List<Object> list = new ArrayList<>();
                        list.add(drawerBean);
                        list.add(bodyBean);
                        return list;
                    }
                })
                .compose(mView.bindToLife())
                .subscribe(new Observer<List<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Object> list) {
                        if (mView != null) {
                            // Response codes are not checked here, so a non-1 code in either
                            // response reaches the view unfiltered.
                            mView.setBookRoomAll(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // On this path the view receives showError but not onComplete, since
                            // Rx ends the stream with the error alone.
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

    @Override
    public void getBookRoomBody(int page,int channel,int finish,int sortid) {
        // finish and sortid are forwarded unchanged; getBookRoomAll uses 0 for both on its first
        // load.
        ServerApi.getBookRoomBody(page,channel,finish,sortid)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<BookListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<BookListBean> bookListBeanHttpResponse) {
                        if (mView != null) {
                            // Example: a request for page 2 that returns code 1 passes the page
                            // data to setBookRoomBody; any other code forwards the server message
                            // to setBookRoomBodyFal instead.
                            switch (bookListBeanHttpResponse.getCode()) {
                                case 1:
                                    mView.setBookRoomBody(bookListBeanHttpResponse.getData());
                                    break;
                                default:
                                    mView.setBookRoomBodyFal(bookListBeanHttpResponse.getMsg());
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A transport failure uses the same callback with an empty message, so
                            // the view cannot tell it apart from a server failure whose msg is
                            // empty; onComplete does not follow.
                            mView.setBookRoomBodyFal("");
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
    public void getBookRoomDrawer(int channel) {
        ServerApi.getBookRoomDrawer(channel)
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<List<BookRoomDrawerBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            // In this file only the drawer request signals the start of a request
                            // to the view.
                            mView.onSubscribe();
                        }
                    }

                    @Override
                    public void onNext(HttpResponse<List<BookRoomDrawerBean>> drawerBeanHttpResponse) {
                        if (mView != null) {
                            switch (drawerBeanHttpResponse.getCode()) {
                                case 1:
                                    mView.setBookRoomDrawer(drawerBeanHttpResponse.getData());
                                    break;
                                default:
                                    // Non-1 codes show the server message as a toast without
                                    // calling the view.
                                    ToastUtils.showShort(drawerBeanHttpResponse.getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete never follows onError, so the view's end signal is sent here
                        // as well.
                        if (mView != null) {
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
