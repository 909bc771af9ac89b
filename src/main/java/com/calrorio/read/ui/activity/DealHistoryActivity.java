/*
 * Shows a menu of transaction histories and loads no data of its own. Each tap first logs a
 * statistics event and then opens a screen. Two rows open the same money history screen with a
 * different title and TYPE of 1 or 2. The others open the shop history screen or the pay flow.
 */
package com.calrorio.read.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.TdStatistic;
import com.xj.read.R;

/**
 * 功能：交易记录
 */
public class DealHistoryActivity extends BaseActivtiy {


    /**
     * The only bound field; every other view in the layout is reached through onClick.
     */
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @Override
    protected int getLayoutId() {
        return com.calrorio.read.R.layout.activity_deal_history;
    }

    @Override
    protected void initLoadBefore() {
        titleTxt.setText(getString(com.calrorio.read.R.string.deal_tv_title));
    }

    /**
     * Left empty because this screen only routes taps to other screens.
     */
    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.title_back,com.calrorio.read.R.id.rl_yuedubi_history,com.calrorio.read.R.id.rl_jifen_history,com.calrorio.read.R.id.rl_shop_history,com.calrorio.read.R.id.tv_pay})
    public void onClick(View view) {
        // There is no default branch, so a click from any id not handled below does nothing.
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            // The MoneyHistoryActivity screen shows the passed title and uses TYPE to tell this
            // entry (1) apart from the one below (2).
            case com.calrorio.read.R.id.rl_yuedubi_history:
                TdStatistic.onEvent(TdStatistic.DEAL_XF_CLICK);
                Intent intentYdb = new Intent(DealHistoryActivity.this,MoneyHistoryActivity.class);
                intentYdb.putExtra(MoneyHistoryActivity.TITLE,getString(com.calrorio.read.R.string.deal_tv_title_xf));
                intentYdb.putExtra(MoneyHistoryActivity.TYPE,1);
                startActivity(intentYdb);

                break;

            // Same screen as above, with its own title string and TYPE 2.
            case com.calrorio.read.R.id.rl_jifen_history:
                TdStatistic.onEvent(TdStatistic.DEAL_JF_CLICK);
                Intent intentJf = new Intent(DealHistoryActivity.this,MoneyHistoryActivity.class);
                intentJf.putExtra(MoneyHistoryActivity.TITLE,getString(com.calrorio.read.R.string.deal_tv_title_jf));
                intentJf.putExtra(MoneyHistoryActivity.TYPE,2);
                startActivity(intentJf);
                break;
            case com.calrorio.read.R.id.rl_shop_history:
                TdStatistic.onEvent(TdStatistic.DEAL_DH_CLICK);
                // Opens the shop history screen with no extras.
                startActivity(new Intent(this,ShopHistoryActivity.class));
                break;
            // startPayActivity opens the pay flow after the event is logged.
            case com.calrorio.read.R.id.tv_pay:
                TdStatistic.onEvent(TdStatistic.DEAL_PAY_CLICK);
                startPayActivity();
                break;
        }
    }



}
