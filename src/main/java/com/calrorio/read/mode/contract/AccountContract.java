/*
 * Pairs the account screen's view callbacks with its presenter requests: in AccountPresenter,
 * getAccountBody feeds setAccountBody and getSign feeds setSign, and only a response code of 1
 * reaches either setter.
 */
package com.calrorio.read.mode.contract;

import com.calrorio.read.base.BaseContract;
import com.calrorio.read.mode.bean.AccountBean;
import com.calrorio.read.mode.bean.SignBean;

public interface AccountContract {

    interface View extends BaseContract.Baseview {
        void setAccountBody(AccountBean accountBean);

        void setSign(SignBean signBean);
    }

    interface Presenter  extends BaseContract.Basepresenter<View> {
        void getAccountBody();

        void getSign();
    }

}
