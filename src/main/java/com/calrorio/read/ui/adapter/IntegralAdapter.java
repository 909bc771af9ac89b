/*
 * Binds each redeemable goods entry into an adapter_integral row. It shows the cover through
 * GlideAppUtil with default_cover as fallback, the price followed by the integral_tv_jifen string,
 * the integral_tv_yihuan string followed by the sold count, and the name.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.IntegralBean;
import com.calrorio.read.utils.GlideAppUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class IntegralAdapter extends BaseQuickAdapter<IntegralBean.ResultBean.GoodsBeanX.GoodsBean, BaseViewHolder> {

    public IntegralAdapter(@Nullable List<IntegralBean.ResultBean.GoodsBeanX.GoodsBean> data) {
        super(R.layout.adapter_integral, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.ResultBean.GoodsBeanX.GoodsBean item) {
        RoundedImageView imageView = helper.getView(R.id.iv_item_sp);
        GlideAppUtil.loadImage(mContext, item.getCover(), R.mipmap.default_cover, imageView);
        // Price and sold count are joined to the resource text by string concatenation, e.g. a
        // price of 200 gives "200" followed by the suffix resource's text.
        helper.setText(R.id.tv_item_jifen, item.getPrice() + mContext.getString(R.string.integral_tv_jifen))
                .setText(R.id.tv_item_history, mContext.getString(R.string.integral_tv_yihuan) + item.getSold())
                .setText(R.id.tv_item_name, item.getName());
    }
}
