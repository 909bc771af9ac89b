package com.calrorio.read.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.calrorio.read.R;
import com.calrorio.read.app.App;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.utils.LocalManageUtil;
import com.calrorio.read.utils.SPUtil;

/**
 * 功能：切换语言。On the first run (reached from the guide) the choice leads on to ChannelActivity;
 * from the account tab a new choice restarts the screens so they show it.
 */
public class LanguageActivity extends BaseActivtiy {

    @BindView(com.xj.read.R.id.title_txt)
    TextView titleTxt;
    @BindView(com.xj.read.R.id.title_back)
    View titleBack;
    @BindView(R.id.rb_simplified)
    RadioButton rbSimplified;
    @BindView(R.id.rb_traditional)
    RadioButton rbTraditional;

    /**
     * MainActivity writes "fistApp" on its first start, so an empty value means the first run.
     */
    private boolean isFirstRun;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void initLoadBefore() {
        isFirstRun = TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.SP_FIRSTAPP));
        titleTxt.setText(getString(R.string.language_tv_title));
        if (isFirstRun) {
            titleBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        if (SPUtil.getInstance(this).getSelectLanguage() == LocalManageUtil.LANGUAGE_TRADITIONAL) {
            rbTraditional.setChecked(true);
        } else {
            rbSimplified.setChecked(true);
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({com.xj.read.R.id.title_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xj.read.R.id.title_back:
                finish();
                break;
            case R.id.btn_confirm:
                int select = rbTraditional.isChecked() ? LocalManageUtil.LANGUAGE_TRADITIONAL : LocalManageUtil.LANGUAGE_SIMPLIFIED;
                boolean changed = select != SPUtil.getInstance(this).getSelectLanguage();
                LocalManageUtil.saveSelectLanguage(this, select);
                if (isFirstRun) {
                    startActivity(new Intent(LanguageActivity.this, ChannelActivity.class));
                    finish();
                } else if (changed) {
                    // The open screens keep their old language, so all of them close and the main
                    // screen starts again in the new one.
                    Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    App.closeAll();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * On the first run back does nothing, as on the guide and channel screens.
     */
    @Override
    public void onBackPressed() {
        if (!isFirstRun) {
            super.onBackPressed();
        }
    }
}
