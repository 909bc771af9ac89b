/*
 * Loads the task list, marks a task finished and performs sign-in through ServerApi, routing each
 * result to the attached TaskContract view. Every request goes through the view's bindToLife
 * transformer, and a response counts as success only when its code is 1. getTaskList drives the
 * view's success, empty and error states. getTaskFinish and getSign first call the view's
 * onSubscribe and then report only successful outcomes, and getSign shows the server's message as
 * a short toast otherwise.
 */
package com.calrorio.read.mode.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BasePresenter;
import com.calrorio.read.mode.bean.SignBean;
import com.calrorio.read.mode.bean.TaskBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.callback.SimpleResponse;
import com.calrorio.read.mode.contract.TaskContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TaskPresenter extends BasePresenter<TaskContract.View>  implements TaskContract.Presenter{


    @Override
    public void getTaskList() {
        // mView is read here when the call is made, so a view must be attached before getTaskList
        // is called.
        ServerApi.getTaskList()
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<TaskBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<TaskBean> value) {
                        int code = value.getCode();
                        // On code 1 the view switches to its success state before the list is set;
                        // any other code shows the empty state without reading the data.
                        if (code == 1) {
                            mView.showSuccess();
                            mView.setTaskList(value.getData().getResult());
                        } else {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the error state; the Throwable is not
                        // passed to the view.
                        mView.showError();
                    }

                    @Override
                    public void onComplete() {
                        mView.onComplete();
                    }
                });

    }

    @Override
    public void getTaskFinish(int id) {
        ServerApi.getTaskFinish(id)
                .compose(mView.bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before the request produces anything, so the view is
                        // told before any response can arrive.
                        mView.onSubscribe();
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> value) {
                        int code = value.getCode();
                        // A finished task is reported only on code 1; other codes leave the view
                        // untouched.
                        if (code == 1) {
                            mView.setTaskFinish();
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
    public void getSign() {
        ServerApi.getSign()
                .compose(mView.bindToLife())
                .subscribe(new Observer<HttpResponse<SignBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.onSubscribe();

                        }

                    }

                    @Override
                    public void onNext(HttpResponse<SignBean> value) {
                        if (mView != null) {
                            // On code 1 the sign-in data goes to the view; otherwise the server's
                            // message is shown as a short toast and the view gets nothing.
                            if (value.getCode() == 1) {
                                mView.setSign(value.getData());

                            } else {
                                ToastUtils.showShort(value.getMsg());
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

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
