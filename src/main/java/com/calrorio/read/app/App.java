package com.calrorio.read.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.calrorio.read.mode.callback.ErrorCallback;
import com.calrorio.read.mode.callback.LoadingCallback;
import com.calrorio.read.mode.db.DaoDbHelper;
import com.calrorio.read.ui.activity.EmptyCallback;
import com.calrorio.read.utils.LocalManageUtil;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.okgo.OkGo;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    public static Context mContext;
    /**
     * Every created BaseActivtiy, in creation order, until its onDestroy.
     */
    public static List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Utils.init(this);
        LocalManageUtil.setApplicationLanguage(this);
        OkGo.getInstance().init(this);
        // Loading is shown as soon as a view is registered; the bases switch to the other states.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        TCAgent.init(this);
        DaoDbHelper.getInstance();
    }

    /**
     * Finishes every open activity.
     */
    public static void closeAll() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * Finishes the open activities of class cls.
     */
    public static void removeActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass() == cls) {
                activity.finish();
                activityList.remove(activity);
            }
        }
    }
}
