/*
 * Binds the books related to the one on the details page into adapter_book_grid cells, showing
 * only cover and title. MyBookShelfVipAdapter fills the same layout the same way for other data,
 * so a change to the cell affects both.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.DetailsBean;
import com.calrorio.read.utils.GlideAppUtil;

import java.util.List;

/**
 * Description: 书籍详情的相关书籍
 */
public class DetailsRecAdapter extends BaseQuickAdapter<DetailsBean.RelateBean, BaseViewHolder> {

    public DetailsRecAdapter(@Nullable List<DetailsBean.RelateBean> data) {
        super(R.layout.adapter_book_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsBean.RelateBean item) {
        ImageView imageView = helper.getView(R.id.iv_item_cover);
        GlideAppUtil.loadImage(mContext, item.getImage(), R.mipmap.default_cover, imageView);
        helper.setText(R.id.tv_item_title, item.getTitle());
    }
}
