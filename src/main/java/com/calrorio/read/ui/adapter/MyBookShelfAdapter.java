/*
 * Shows bookshelf entries as a title under a cover. An entry with a null or empty title gets the
 * defult_add image, and the rest load their image through GlideAppUtil with default_cover as
 * fallback.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.BookShelfBean;
import com.calrorio.read.utils.GlideAppUtil;

import java.util.List;

public class MyBookShelfAdapter extends BaseQuickAdapter<BookShelfBean.ShelfBean, BaseViewHolder> {

    public MyBookShelfAdapter(@Nullable List<BookShelfBean.ShelfBean> data) {
        super(R.layout.adapter_mybookshelf, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfBean.ShelfBean item) {
        helper.setText(R.id.tv_bookName, item.getTitle());
        ImageView imageView = helper.getView(R.id.iv_bookCover);
        // Decided on the title, not the image, so a titled entry with no image still takes the
        // Glide path.
        if (TextUtils.isEmpty(item.getTitle())) {
            imageView.setImageResource(R.mipmap.defult_add);
        } else {
            GlideAppUtil.loadImage(mContext, item.getImage(), R.mipmap.default_cover, imageView);
        }
    }
}
