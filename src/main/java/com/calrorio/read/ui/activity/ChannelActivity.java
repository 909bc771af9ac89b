/*
 * Lets the user pick a man or woman reading channel and then go on to the main screen. A tap on
 * either picture or its check image writes 1 or 2 into the shared Constant.CHANNEL_MAN and saves
 * that value in SharedPreferences under Constant.SP_CHANNEL. It also swaps the two check images,
 * so the chosen side gets channel_man_ok_opt and the other channel_man_ok. The read button starts
 * MainActivity without finishing this screen, and the back key is ignored.
 */
package com.calrorio.read.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.calrorio.read.R;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.Constant;

public class ChannelActivity extends BaseActivtiy {
    @BindView(R.id.iv_man_ok)
    ImageView ivManOk;
    @BindView(R.id.iv_woman_ok)
    ImageView ivWomanOk;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    protected void initLoadBefore() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_man, R.id.iv_woman, R.id.iv_man_ok, R.id.iv_woman_ok, R.id.btn_read})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_man:
            case R.id.iv_man_ok:
                // Example: tapping the man picture sets and stores 1; tapping the woman side
                // afterwards overwrites both the field and the stored value with 2.
                Constant.CHANNEL_MAN=1;
                SPUtils.getInstance().put(Constant.SP_CHANNEL,Constant.CHANNEL_MAN);
                ivManOk.setImageResource(R.mipmap.channel_man_ok_opt);
                ivWomanOk.setImageResource(R.mipmap.channel_man_ok);
                break;
            case R.id.iv_woman:
            case R.id.iv_woman_ok:
                Constant.CHANNEL_MAN=2;
                SPUtils.getInstance().put(Constant.SP_CHANNEL,Constant.CHANNEL_MAN);
                ivManOk.setImageResource(R.mipmap.channel_man_ok);
                ivWomanOk.setImageResource(R.mipmap.channel_man_ok_opt);
                break;

            case R.id.btn_read:
                // No choice is required first; if neither side was tapped, CHANNEL_MAN keeps
                // whatever value it already held.
                startActivity(new Intent(ChannelActivity.this,MainActivity.class));
                break;
        }
    }

    /**
     * Overriding without calling super keeps the back key from leaving this screen.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
}
