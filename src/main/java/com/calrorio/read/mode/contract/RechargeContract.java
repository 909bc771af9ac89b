/*
 * Links the pay config fetch, the Google Pay receipt submission and the bound-email check to their
 * view callbacks.
 */
package com.calrorio.read.mode.contract;

import com.calrorio.read.base.BaseContract;
import com.calrorio.read.mode.bean.PayConfigBean;

import java.util.List;

public interface RechargeContract {

    interface View extends BaseContract.Baseview {
        void onComplete();

        void setPayConfig(List<PayConfigBean.ResultBean> data);

        void onSubscribe();

        /**
         * RechargePresenter passes its channelId argument here on code 1.
         */
        void setGooglePay(String orderNo);

        /**
         * Called only when the check returns code 1; other codes and errors give the view no
         * callback.
         */
        void setBoundEmail();
    }

    interface Presenter  extends BaseContract.Basepresenter<View> {
        void getPayConfig();

        void getGooglePay(String receipt,String channelId);

        void getBoundEmail(String deviceId);
    }

}
