/*
 * Lists recharge options. Each row shows the coin amount followed by the app_moeny_name string, a
 * description, and the money prefixed with "$". The view_bg highlight shows for entries whose
 * isOpt flag is true.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.PayConfigBean;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<PayConfigBean.ResultBean, BaseViewHolder> {

    public RechargeAdapter(@Nullable List<PayConfigBean.ResultBean> data) {
        super(R.layout.adapter_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayConfigBean.ResultBean item) {
        helper.setText(R.id.tv_item_bi, item.getCoin() + mContext.getString(R.string.app_moeny_name))
                .setText(R.id.tv_item_des, item.getDesc())
                .setText(R.id.tv_item_money1, "$" + item.getMoney());
        View mView = helper.getView(R.id.view_bg);
        // Both branches set visibility because a recycled row may still carry the previous entry's
        // highlight.
        if (item.isOpt()) {
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }
    }
}
