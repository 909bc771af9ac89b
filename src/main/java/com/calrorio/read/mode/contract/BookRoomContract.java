/*
 * Declares the book room screen's view callbacks and the presenter requests that drive them: a
 * combined first load, paged body requests and a per-channel drawer request.
 */
package com.calrorio.read.mode.contract;

import com.calrorio.read.base.BaseContract;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.mode.bean.BookRoomDrawerBean;

import java.util.List;

public interface BookRoomContract {

    interface View extends BaseContract.Baseview {
        /**
         * In BookRoomPresenter the list holds the drawer response at index 0 and the body response
         * at index 1, both still wrapped in HttpResponse.
         */
        void setBookRoomAll(List<Object> list);

        void setBookRoomBody(BookListBean bookListBean);

        void setBookRoomDrawer(List<BookRoomDrawerBean> channelList);

        void setBookRoomBodyFal(String msg);

        void onSubscribe();

        void onComplete();
    }

    interface Presenter  extends BaseContract.Basepresenter<View> {
        void getBookRoomAll();

        void getBookRoomBody(int page,int channel,int finish,int sortid);

        void getBookRoomDrawer(int channel);
    }

}
