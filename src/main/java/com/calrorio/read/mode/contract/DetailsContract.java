package com.calrorio.read.mode.contract;

import com.calrorio.read.base.BaseContract;
import com.calrorio.read.mode.bean.DetailsBean;
import com.calrorio.read.mode.bean.ShareInfoBean;

/**
 * Book details contract: the page body, adding to the shelf, the auto-subscribe switch and the
 * share info.
 */
public interface DetailsContract {

    interface View extends BaseContract.Baseview {
        void setDetailsBody(DetailsBean detailsBean);

        void setBookShelfAdd();

        /**
         * Flips the auto-subscribe switch back; called when the server refused the change.
         */
        void setBookAutoPaid();

        void onComplete();

        void onSubscribe();

        void setShareInfo(ShareInfoBean shareInfoBean);
    }

    interface Presenter  extends BaseContract.Basepresenter<View> {
        void getDetailsBody(int articleid);

        void getBookAutoPaid(int articleid, int type);

        void getShareInfo(int type, int articleid);

        void getBookShelfAdd(int articleid);
    }

}
