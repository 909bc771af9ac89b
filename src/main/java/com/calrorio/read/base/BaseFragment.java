/*
 * Base fragment that inflates its layout once, wraps it in a LoadSir load layout, and defers
 * initView, attachView and initData until the view exists and the fragment is visible.
 * onActivityCreated and setUserVisibleHint both lead into lazyLoad, which runs that setup at most
 * once per instance. isVisible starts true, so a fragment that never receives setUserVisibleHint
 * loads as soon as its activity is created. The state methods mirror the activity base. Navigation
 * helpers build intents from the Context stored in onAttach.
 */
package com.calrorio.read.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrorio.read.mode.callback.ErrorCallback;
import com.calrorio.read.mode.callback.LoadingCallback;
import com.calrorio.read.ui.activity.DetailsActivity;
import com.calrorio.read.ui.activity.EmptyCallback;
import com.calrorio.read.ui.activity.LoginActivity;
import com.calrorio.read.ui.read.ReadActivity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<T extends BaseContract.Basepresenter> extends RxFragment implements BaseContract.Baseview {
    @Nullable
    protected T mPresenter;
    protected boolean isVisible = true;
    private boolean isPrepared;//View是否加载完成
    /**
     * Cleared after the first lazyLoad and never reset, so a recreated view does not rerun
     * initView or initData.
     */
    private boolean isFirst = true;//第一次加载
    private LoadService loadService;//加载状态框架的service
    private View mRootView;
    private Unbinder unbinder;
    protected Context mContext;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is inflated, bound and wrapped in its load layout only once per instance.
        // A later onCreateView reuses them, with the state they show.
        inflaterView(inflater, container);
        // Only the first pass registers mRootView; later passes return the existing load layout
        // unchanged.
        if (loadService == null) {
            showLoading(mRootView);
        }
        // The LoadSir wrapper is returned instead of mRootView, so the loading, empty and error
        // callbacks can swap the content shown inside it.
        return loadService.getLoadLayout();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In a pager, setUserVisibleHint(false) arrives first, so lazyLoad returns here. A later
        // setUserVisibleHint(true) finds isPrepared true and runs the setup.
        isPrepared = true;
        lazyLoad();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;

        // Only becoming visible triggers loading. Becoming hidden leaves the current state as it
        // is.
        if (isVisible) {
            lazyLoad();
        }
    }

    /**
     * View 已加载且可见时，只初始化一次
     */
    protected void lazyLoad() {
        // All three must hold: view ready, visible, not yet loaded. Any failed check returns
        // without side effects.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        initView(mRootView);
        attachView();
        initData();
        isFirst = false;
    }




    /**
     * 初始化view
     */
    protected abstract void initView(View view);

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
    private void inflaterView(LayoutInflater inflater, @Nullable final ViewGroup container) {
        if (mRootView == null) {
            // attachToRoot is false, so container only supplies layout params; the fragment
            // manager adds the returned view itself.
            mRootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, mRootView);//尽早执行view 初始化的操作
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here, not in onDestroyView, matches the root view being kept and reused across
        // view recreations.
        unbinder.unbind();
        detachView();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The start helpers use this Context, so they work only after the fragment is attached.
        mContext = context;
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
    private void detachView() {
        if (mPresenter != null)
            mPresenter.destroyview();
    }

    @Override
    public LoadService showLoading(View view) {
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
    public void onResume() {
        super.onResume();
        // toString gives a per-instance page name, and onPause ends the same name.
        TCAgent.onPageStart(getActivity().getApplicationContext(), this.toString());//统计fragment
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the fragment is hidden, the page end is not recorded.
        if (!isHidden()) {
            TCAgent.onPageEnd(getActivity().getApplicationContext(), this.toString());
        }
    }

    @Override
    public void showSuccess() {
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
        return bindToLifecycle();
    }

    /**
     * 启动详情页面
     *
     * @param bookId
     */
    protected void startDetailsActivity(int bookId) {
        Intent intent = new Intent();
        intent.setClass(mContext, DetailsActivity.class);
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
        intent.setClass(mContext, ReadActivity.class);
        startActivity(intent);
    }

    /**
     * 启动登录页面
     */
    protected void startLoginActivity(){
        Intent  in = new Intent();
        in.setClass(mContext ,LoginActivity.class);
        startActivity(in);
    }
    /**
     * 启动绑定登录页面
     */
    protected void startBindPhoneActivity(){
        Intent  in = new Intent();
        in.setClass(mContext ,LoginActivity.class);
        // Differs from startLoginActivity only by the extra TYPE set to 1.
        in.putExtra(LoginActivity.TYPE ,1);
        startActivity(in);
    }
}
