package com.calrorio.read.mode.contract;

import com.calrorio.read.base.BaseContract;
import com.calrorio.read.mode.bean.BookInfoBean;
import com.calrorio.read.mode.bean.ChapterBean;
import com.calrorio.read.mode.bean.ShareInfoBean;

import java.util.List;

/**
 * Reading screen contract: the book with its chapters, buying a chapter, the share info and adding
 * the book to the shelf.
 */
public interface ReadContract {

    interface View extends BaseContract.Baseview {
        void setBookInfo(BookInfoBean bookInfo, List<ChapterBean> chapterBeans);

        void setBookPaid(String msg);

        void onSubscribe();

        void onComplete();

        void onError();

        void setShareInfo(ShareInfoBean bean);
    }

    interface Presenter extends BaseContract.Basepresenter<View> {
        void getReadBody(int bookId);

        void getBookPaid(int chapterId, int autoPaid);

        void getShareInfo(int type, int articleId);

        void getBookShelfAdd(int bookId);
    }

}
