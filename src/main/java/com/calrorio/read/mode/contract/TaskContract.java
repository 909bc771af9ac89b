package com.calrorio.read.mode.contract;

import com.calrorio.read.base.BaseContract;
import com.calrorio.read.mode.bean.SignBean;
import com.calrorio.read.mode.bean.TaskBean;

import java.util.List;

/**
 * Task screen contract: the task list, a claimed task and the daily sign-in reach the view through
 * separate setters.
 */
public interface TaskContract {

    interface View extends BaseContract.Baseview {
        void setTaskList(List<TaskBean.ResultBean> resultBeans);

        void setTaskFinish();

        void onSubscribe();

        void onComplete();

        void setSign(SignBean signBean);
    }

    interface Presenter  extends BaseContract.Basepresenter<View> {
        void getTaskList();

        void getTaskFinish(int id);

        void getSign();
    }

}
