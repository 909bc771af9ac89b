/*
 * Pairs a shop item's detail request and its purchase request with view callbacks; in
 * IntegralDetailPresenter, onSubscribe and onComplete bracket only the purchase call.
 */
package com.calrorio.read.mode.contract;

import com.calrorio.read.base.BaseContract;
import com.calrorio.read.mode.bean.IntegralDetailBean;

public interface IntegralDetailContract {

    interface View extends BaseContract.Baseview {
        void onSubscribe();

        void onComplete();

        void setShopPurchase();

        void setShopDetail(IntegralDetailBean integralDetailBean);
    }

    interface Presenter  extends BaseContract.Basepresenter<View> {
        void getShopPurchase(int orderId,String name,String phone,String address,String remark);

        void getShopDetail(int shopId);
    }

}
