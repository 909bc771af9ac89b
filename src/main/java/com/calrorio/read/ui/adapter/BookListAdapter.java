/*
 * Binds each book-list result into an adapter_item_list row. The cover loads through GlideAppUtil,
 * with default_cover as the fallback. Title, description and author fill three text views, and the
 * keywords go to SystemUtil.setFlowLayoutView to fill a tag flow layout.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.utils.GlideAppUtil;
import com.calrorio.read.utils.SystemUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class BookListAdapter extends BaseQuickAdapter<BookListBean.ResultBean, BaseViewHolder> {

    public BookListAdapter(@Nullable List<BookListBean.ResultBean> data) {
        super(R.layout.adapter_item_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListBean.ResultBean item) {
        ImageView imageView = helper.getView(R.id.iv_item_cover);
        GlideAppUtil.loadImage(mContext, item.getImage(), R.mipmap.default_cover, imageView);
        helper.setText(R.id.tv_item_title, item.getTitle())
                .setText(R.id.tv_item_des, item.getDesc())
                .setText(R.id.tv_item_author, item.getAuthor());
        // The id comes from com.xj.read.R, not com.calrorio.read.R. adapter_item_list must hold a view
        // with that id, or getView returns null.
        TagFlowLayout flowLayout = helper.getView(com.xj.read.R.id.flowLayout);
        // The keywords value is passed on as given, together with the row's context; how it
        // becomes tags is decided inside SystemUtil.setFlowLayoutView.
        SystemUtil.setFlowLayoutView(mContext, flowLayout, item.getKeywords());
    }
}
