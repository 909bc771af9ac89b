/*
 * Shows a ranking screen: it sets the title, places one RankingChildFragment in the layout's
 * fragment container, and closes when the back control is tapped.
 */
package com.calrorio.read.ui.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.ui.fragment.RankingChildFragment;
import com.xj.read.R;

/**
 * 排行榜
 */
public class RankingActivity extends BaseActivtiy {


    @BindView(R.id.title_txt)
    TextView titleTxt;

    @Override
    protected void initLoadBefore() {
        // titleTxt is filled in by view binding, so this needs the layout's views to be bound
        // already.
        titleTxt.setText("排行榜");
    }

    @Override
    protected void initView() {
        // The fragment is built for whatever channel Constant.CHANNEL_MAN holds right now;
        // SplashActivity loads it from preferences with 1 as the default.
        Fragment fragment = RankingChildFragment.newInstance(Constant.CHANNEL_MAN);
        // commitAllowingStateLoss lets the add go through even after state was saved; the add is
        // then lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(com.calrorio.read.R.id.fragment, fragment, "RankingChildFragment").commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return com.calrorio.read.R.layout.activity_ranking;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }
}
