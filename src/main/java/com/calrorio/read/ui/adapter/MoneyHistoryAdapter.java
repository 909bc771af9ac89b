/*
 * Binds one spending or points record per row: title, creation time and amount.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.UserRecordBean;

import java.util.List;

/**
 * Description: 消费记录 / 积分记录
 */
public class MoneyHistoryAdapter extends BaseQuickAdapter<UserRecordBean.ResultBean, BaseViewHolder> {

    public MoneyHistoryAdapter(@Nullable List<UserRecordBean.ResultBean> data) {
        super(R.layout.adapter_money_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRecordBean.ResultBean item) {
        helper.setText(R.id.tv_item_title, item.getTitle())
                .setText(R.id.tv_item_time, item.getCreated_at())
                .setText(R.id.tv_item_num, item.getNum() + "");
    }
}
