/*
 * Shows the about layout with its title bar text taken from a string resource, and closes itself
 * when the back control in the title bar is tapped.
 */
package com.calrorio.read.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.read.base.BaseActivtiy;
import com.xj.read.R;

public class AboutActivity extends BaseActivtiy {

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @Override
    protected int getLayoutId() {
        return com.calrorio.read.R.layout.activity_about;
    }

    @Override
    protected void initLoadBefore() {
        titleTxt.setText(getString(com.calrorio.read.R.string.about_tv_title));

    }

    @Override
    protected void initView() {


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
