package com.calrorio.read.mode.contract;

import com.calrorio.read.base.BaseContract;
import com.calrorio.read.mode.bean.LoginBean;

public interface LoginContract {

    interface View extends BaseContract.Baseview {
        void setVCode();

        /**
         * Both login paths in the shown presenter pass type 0.
         */
        void setLogin(LoginBean kindList,int type);

        /**
         * Called only when the bind response code is 1.
         */
        void setBindEmail();
    }

    interface Presenter  extends BaseContract.Basepresenter<View> {
        void getVCode(String mobile);

        void getLogin(String mobile,String email,String vc);

        void getOtherLogin(String icon,String openid,String nickname,String pass);

        void getBindEmail(String email,String bindcode);
    }

}
