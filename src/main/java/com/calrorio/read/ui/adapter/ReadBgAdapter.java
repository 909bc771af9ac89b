/*
 * Draws each reading-background choice as a rounded swatch built in code and filled with the
 * item's colour resource.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.ReadBgBean;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

/**
 * Description: 阅读背景色。itemColor 是颜色资源 id，选中的一项带红色描边
 */
public class ReadBgAdapter extends BaseQuickAdapter<ReadBgBean, BaseViewHolder> {

    public ReadBgAdapter(@Nullable List<ReadBgBean> data) {
        super(R.layout.adapter_read_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadBgBean item) {
        // A fresh drawable is built on every bind, so the swatch follows isOpt after a refresh.
        // Corners are 6dp; a selected item gets a 2dp red_e2 stroke, an unselected one a 1dp
        // white_cc stroke. dp2px scales by screen density, so 2dp becomes 6px at density 3.
        helper.getView(R.id.view_item_bg).setBackground(new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(6))
                .setSolidColor(ContextCompat.getColor(mContext, item.getItemColor()))
                .setStrokeWidth(SizeUtils.dp2px(item.isOpt() ? 2 : 1))
                .setStrokeColor(ContextCompat.getColor(mContext, item.isOpt() ? R.color.red_e2 : R.color.white_cc))
                .build());
    }
}
