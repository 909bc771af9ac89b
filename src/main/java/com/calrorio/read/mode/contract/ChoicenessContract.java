/*
 * Links getChoicenessBody(channel) to setChoicenessBody, which receives the whole HttpResponse and
 * not only its data.
 */
package com.calrorio.read.mode.contract;

import com.calrorio.read.base.BaseContract;
import com.calrorio.read.mode.bean.ChoicenessBean;
import com.calrorio.read.mode.callback.HttpResponse;

public interface ChoicenessContract {

    interface View extends BaseContract.Baseview {
        void setChoicenessBody(HttpResponse<ChoicenessBean> choicenessBeanHttpResponse);

        /**
         * ChoicenessPresenter calls this only when the stream ends without an error.
         */
        void onComplete();
    }

    interface Presneter  extends BaseContract.Basepresenter<View> {
        void getChoicenessBody(int channel);
    }

}
