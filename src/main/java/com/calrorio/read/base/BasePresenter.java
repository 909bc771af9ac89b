package com.calrorio.read.base;

/**
 * Holds the attached view between attachview and destroyview; mView is null outside that span.
 */
public class BasePresenter<T extends BaseContract.Baseview> implements BaseContract.Basepresenter<T> {

    protected T mView;

    @Override
    public void attachview(T view) {
        this.mView = view;
    }

    @Override
    public void destroyview() {
        this.mView = null;
    }
}
