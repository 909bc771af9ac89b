/*
 * Lists the shelf's books in the delete dialog, each with cover, title and a check box that
 * mirrors the book's isOpt flag.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.BookShelfBean;
import com.calrorio.read.utils.GlideAppUtil;

import java.util.List;

/**
 * Description: 书架删除弹窗的书籍，isOpt 为选中
 */
public class DialogBookDelAdapter extends BaseQuickAdapter<BookShelfBean.ShelfBean, BaseViewHolder> {

    public DialogBookDelAdapter(@Nullable List<BookShelfBean.ShelfBean> data) {
        super(R.layout.adapter_dialog_bookdel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfBean.ShelfBean item) {
        ImageView imageView = helper.getView(R.id.iv_bookCover);
        GlideAppUtil.loadImage(mContext, item.getImage(), R.mipmap.default_cover, imageView);
        helper.setText(R.id.tv_bookName, item.getTitle());
        CheckBox checkBox = helper.getView(R.id.cb_item_check);
        // The box is set on every bind so a recycled row never keeps the previous book's tick;
        // nothing here writes isOpt back, so a click handler must update the item and refresh the
        // row.
        checkBox.setChecked(item.isOpt());
    }
}
