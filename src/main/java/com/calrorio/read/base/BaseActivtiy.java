/*
 * Base screen for activities with an optional presenter. onCreate locks portrait, adds the
 * activity to App.activityList, inflates and binds the layout from getLayoutId, then calls
 * initLoadBefore, initView, attachView and initData in that order. A presenter must be assigned by
 * the end of initView to be attached before initData runs. showLoading, showSuccess, showEmpty and
 * showError share one LoadService, and the last three do nothing until showLoading has registered
 * a view. onDestroy undoes the list entry, the view binding and the presenter link, in that order.
 */
package com.calrorio.read.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.calrorio.read.R;
import com.calrorio.read.app.App;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.mode.callback.ErrorCallback;
import com.calrorio.read.mode.callback.LoadingCallback;
import com.calrorio.read.ui.activity.DetailsActivity;
import com.calrorio.read.ui.activity.EmptyCallback;
import com.calrorio.read.ui.activity.EvaluateBookActivity;
import com.calrorio.read.ui.activity.LoginActivity;
import com.calrorio.read.ui.activity.RechargeActivity;
import com.calrorio.read.ui.read.ReadActivity;
import com.calrorio.read.utils.LocalManageUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.noober.background.BackgroundLibrary;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivtiy<T extends BaseContract.Basepresenter> extends RxAppCompatActivity implements BaseContract.Baseview {
    /**
     * Null means the screen has no presenter; attachView and destroyView then skip it.
     */
    @Nullable
    protected T mPresenter;
    private Unbinder unbinder;//brindview的解绑
    /**
     * Set only by showLoading. A second call replaces it, so the state methods act on the view
     * registered last.
     */
    private LoadService loadService;//加载状态框架的service
    private View mNightView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so it is in place when the layout is inflated.
        BackgroundLibrary.inject2(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The activity stays in App.activityList from here until the matching remove in onDestroy.
        App.activityList.add(this);
        setContentView(getLayoutId());
        // Binding needs the views, so it must follow setContentView; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.title_ff), 0);
        initLoadBefore();//加载之前的操作  必须在attachview  和initview之前执行
        initView();
        // attachView sits between initView and initData, so the presenter is linked to this view
        // before any data loading starts.
        attachView();
        initData();
    }


    /**
     * 绑定view
     */
    private void attachView() {
        if (mPresenter != null)
            mPresenter.attachview(this);
    }

    /**
     * 解绑View
     */
    private void destroyView() {
        if (mPresenter != null)
            mPresenter.destroyview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end (in onPause) use the same simple class name, so each resume is paired with
        // the following pause under one page name.
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 在初始化view和绑定view之前。
     */
    protected abstract void initLoadBefore();

    /**
     * 返回资源id
     *
     * @return
     */
    protected abstract int getLayoutId();


    /**
     * 加载数据
     */
    protected abstract void initData();


    @Override
    public LoadService showLoading(View view) {
        // The reload listener first switches to LoadingCallback and then reruns initData, so a
        // retry from the error or empty state repeats the whole first load.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //显示转圈的状态
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        });
        return loadService;
    }


    @Override
    public void showSuccess() {
        // The null check makes this a no-op on screens that never called showLoading. The same
        // holds for showEmpty and showError.
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    @Override
    public void showEmpty() {
        if (loadService != null) {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void showError() {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }


    @Override
    public <V> LifecycleTransformer<V> bindToLife() {
        // Delegates to RxLifecycle's bindToLifecycle, so a stream composed with it completes at
        // the lifecycle event matching when it was subscribed.
        return bindToLifecycle();
    }

    /**
     * 启动详情页面
     *
     * @param bookId
     */
    protected void startDetailsActivity(int bookId) {
        Intent intent = new Intent();
        intent.setClass(this, DetailsActivity.class);
        intent.putExtra(DetailsActivity.BOOKID, bookId);
        startActivity(intent);
    }

    /**
     * 启动阅读页面
     *
     * @param bookId
     */
    protected void startWebReadActivity(int bookId) {
        Intent intent = new Intent();
        intent.putExtra(ReadActivity.BOOKID, bookId);
        intent.setClass(this, ReadActivity.class);
        startActivity(intent);
    }

    /**
     * 启动充值页面
     */
    protected void startPayActivity() {
        Intent intent = new Intent();
        intent.setClass(this, RechargeActivity.class);
        startActivity(intent);
    }

    /**
     * 启动书籍评分页面，未登录时跳转登录
     *
     * @param bookId
     * @param grade
     * @param pid
     */
    protected void startEvaluateBook(int bookId, int grade, int pid) {
        // TextUtils.isEmpty treats null and "" alike, so any missing token sends the user to login
        // instead of the rating screen.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            startLoginActivity();
        } else {
            Intent in = new Intent();
            in.putExtra(EvaluateBookActivity.BOOKID, bookId);
            in.putExtra(EvaluateBookActivity.GRADE, grade);
            in.putExtra(EvaluateBookActivity.PID, pid);
            in.setClass(this, EvaluateBookActivity.class);
            startActivity(in);
        }
    }

    /**
     * 启动登录页面
     */
    public void startLoginActivity() {
        Intent in = new Intent();
        in.setClass(this, LoginActivity.class);
        startActivity(in);
    }


    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy, while the bindings and presenter are still intact.
        App.activityList.remove(this);
        unbinder.unbind();
        destroyView();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        //绑定语言
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }


}
