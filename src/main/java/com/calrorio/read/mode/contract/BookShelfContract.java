package com.calrorio.read.mode.contract;

import com.calrorio.read.base.BaseContract;
import com.calrorio.read.mode.bean.BookShelfBean;
import com.calrorio.read.mode.bean.SignBean;

/**
 * Bookshelf tab contract: last read book, recommendations and the user's shelf arrive in one
 * BookShelfBean.
 */
public interface BookShelfContract {

    interface View extends BaseContract.Baseview {
        void setBookShelf(BookShelfBean bookShelfBean);

        void setSign(SignBean signBean);

        void onComplete();

        void onSubscribe();
    }

    interface Presenter  extends BaseContract.Basepresenter<View> {
        void getBookShelf();
    }

}
