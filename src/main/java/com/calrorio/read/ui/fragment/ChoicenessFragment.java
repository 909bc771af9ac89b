/*
 * Shows the featured-books home screen: a banner carousel above a list of sections, with a switch
 * that chooses between two content channels. initView sets the toolbar padding, the switch state,
 * the list and the handlers. initData asks the presenter for the content of the channel held in
 * Constant.CHANNEL_MAN, and setChoicenessBody fills the banner and the list from the response.
 * Flipping the switch writes channel 1 or 2 into that shared constant, saves it in preferences and
 * reloads. Toolbar shortcuts open search, ranking, book room or tasks. Tasks first require a login
 * token.
 */
package com.calrorio.read.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.R;
import com.calrorio.read.base.BaseFragment;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.ChoicenessBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.contract.ChoicenessContract;
import com.calrorio.read.mode.presenter.ChoicenessPresenter;
import com.calrorio.read.ui.activity.BookRoomActivity;
import com.calrorio.read.ui.activity.RankingActivity;
import com.calrorio.read.ui.activity.SearchActivity;
import com.calrorio.read.ui.activity.TaskActivity;
import com.calrorio.read.ui.activity.WebViewActivity;
import com.calrorio.read.ui.adapter.ChoicenessChildAdapter;
import com.calrorio.read.ui.dialog.LoadingDialog;
import com.calrorio.read.view.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Fragment choiceness.
 */
public class ChoicenessFragment extends BaseFragment<ChoicenessPresenter> implements ChoicenessContract.View {

    @BindView(com.xj.read.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(com.xj.read.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.sw_swtich)
    SwitchCompat switchCompat;

    /**
     * Image URLs kept parallel to bannerBeanList, so banner slide i corresponds to
     * bannerBeanList.get(i).
     */
    private List<String> mBannerList = new ArrayList<>();
    private List<ChoicenessBean.BannerBean> bannerBeanList;
    private ChoicenessChildAdapter choicenessChildAdapter;
    private LoadingDialog loadingDialog;

    /**
     * Get the ChoicenessFragment instance
     *
     * @return ChoicenessFragment
     */
    public static ChoicenessFragment newInstance() {
        return new ChoicenessFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choiceness;
    }


    @Override
    protected void initView(View view) {
        loadingDialog = new LoadingDialog(mContext);
        mPresenter = new ChoicenessPresenter();
        // Pads the toolbar down by the status-bar height so its contents sit below the status bar.
        rlToolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // Any channel other than 1 shows the switch as checked, matching the listener, where
        // checked means channel 2.
        if (Constant.CHANNEL_MAN != 1) {
            switchCompat.setChecked(true);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        choicenessChildAdapter = new ChoicenessChildAdapter(null);
        recyclerView.setAdapter(choicenessChildAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only toggles made while the switch is pressed count, so programmatic setChecked
                // calls do not change the channel or trigger a reload.
                if (switchCompat.isPressed()) {
                    TdStatistic.onEvent(TdStatistic.F2_SWITCH_CLICK);
                    if (isChecked) {
                        ToastUtils.showShort(R.string.toast_woman);
                        Constant.CHANNEL_MAN = 2;
                    } else {
                        ToastUtils.showShort(R.string.tost_man);
                        Constant.CHANNEL_MAN = 1;
                    }
                    // Saves the channel under SP_CHANNEL before reloading, so the choice survives
                    // the fragment.
                    SPUtils.getInstance().put(Constant.SP_CHANNEL, Constant.CHANNEL_MAN);
                    initData();
                }
            }
        });
        // Plays the nudge on the switch once at setup; onStart plays it again each time the
        // fragment becomes visible.
        animation();
    }

    @Override
    protected void initData() {
        mPresenter.getChoicenessBody(Constant.CHANNEL_MAN);
    }

    @OnClick({R.id.tv_search, R.id.tv_ranking, R.id.tv_bookromm, R.id.tv_task})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                TdStatistic.onEvent(TdStatistic.F2_SEARCH_CLICK);
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.tv_bookromm:
                TdStatistic.onEvent(TdStatistic.F2_BOOKROOM_CLICK);
                startActivity(new Intent(mContext, BookRoomActivity.class));
                break;
            case R.id.tv_ranking:
                TdStatistic.onEvent(TdStatistic.F2_RANKING_CLICK);
                startActivity(new Intent(mContext, RankingActivity.class));
                break;
            case R.id.tv_task:
                TdStatistic.onEvent(TdStatistic.F2_TASK_CLICK);
                // Without a token the user is sent to log in rather than to the task screen.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                } else {
                    startActivity(new Intent(mContext, TaskActivity.class));
                }
                break;
        }
    }

    private void initBanner() {
        banner.setImages(mBannerList)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The banner field becomes null after unbind, so a late click is ignored.
                        if (banner != null) {
                            // A nonzero article id opens the book's details; otherwise a non-empty
                            // link opens the web view; with neither, the click does nothing.
                            if (bannerBeanList.get(position).getArticleid() != 0) {
                                startDetailsActivity(bannerBeanList.get(position).getArticleid());
                            } else if (!TextUtils.isEmpty(bannerBeanList.get(position).getLink())) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra(WebViewActivity.URL, bannerBeanList.get(position).getLink());
                                startActivity(intent);
                            }
                        }
                    }
                }).start();
    }

    @Override
    public void setChoicenessBody(HttpResponse<ChoicenessBean> choicenessBeanHttpResponse) {
        bannerBeanList = choicenessBeanHttpResponse.getData().getBanner();
        // Clears the header views and the old URLs first, so a refresh does not stack content from
        // earlier responses.
        choicenessChildAdapter.removeAllHeaderView();
        mBannerList.clear();
        // With, say, 3 banners, 3 URLs are collected and the carousel is restarted; with none, the
        // banner is updated with the empty list instead.
        if (bannerBeanList.size() > 0) {
            for (int i = 0; i < bannerBeanList.size(); i++) {
                mBannerList.add(bannerBeanList.get(i).getImage());
            }
            initBanner();
        } else {
            banner.update(mBannerList);
        }
        // Replaces the section list with the response's res_pos entries.
        choicenessChildAdapter.setNewData(choicenessBeanHttpResponse.getData().getRes_pos());
        choicenessChildAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        animation();
    }

    private void animation() {
        // Moves the switch vertically from 5 px below to 5 px above its place, with no horizontal
        // shift. With 3 reverse repeats it makes 4 passes of 200 ms, about 800 ms, and then snaps
        // back to its layout position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 5, -5);
        //OvershootInterpolator 先冲过终点再回到终点
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(200);// 设置动画持续时间
        translateAnimation.setRepeatCount(3);// 设置重复次数
        translateAnimation.setRepeatMode(Animation.REVERSE); // 设置反方向执行
        switchCompat.startAnimation(translateAnimation);
    }

    @Override
    public void onComplete() {
        // Hides the loading dialog and stops the pull-to-refresh spinner once the request ends.
        loadingDialog.dismiss();
        refreshLayout.finishRefresh();
    }

}
