/*
 * Links email code requests, email login, third-party login and email binding to their view
 * callbacks; both login requests end in setLogin.
 */
package com.calrorio.read.mode.contract;

import com.calrorio.read.base.BaseContract;
import com.calrorio.read.mode.bean.LoginBean;

public interface LoginContract {

    interface View extends BaseContract.Baseview {
        /**
         * LoginPresenter calls this only when the code request returns code 1.
         */
        void setVCode();

        /**
         * Both login paths in LoginPresenter pass type 0.
         */
        void setLogin(LoginBean loginBean,int type);

        void setBindEmail();
    }

    interface Presenter  extends BaseContract.Basepresenter<View> {
        void getVCode(String email);

        void getLogin(String email,String code,String password);

        void getOtherLogin(String username,String sex,String openid,String image);

        void getBindEmail(String email,String bindcode);
    }

}
