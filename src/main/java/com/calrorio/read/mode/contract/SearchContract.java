/*
 * Declares the search contract: a presenter with a hot-list request and a paged keyword request,
 * and a view with callbacks for the hot list, a page of results, setSearchBodyFul, and stream
 * start and end.
 */
package com.calrorio.read.mode.contract;

import com.calrorio.read.base.BaseContract;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.mode.bean.SearchListBean;

import java.util.List;

public interface SearchContract {

    interface View extends BaseContract.Baseview {
        void onSubscribe();

        void onComplete();

        void setSearchHot(List<SearchListBean> searchList);

        void setSearchBody(BookListBean bookListBean);

        void setSearchBodyFul();
    }

    interface Presenter  extends BaseContract.Basepresenter<View> {
        void getSearchHot();

        void getSearchBody(String keyword,int page);
    }

}
