/*
 * Binds each book search result to one row of adapter_item_list, showing the cover through
 * GlideAppUtil with a default placeholder, the title coloured where it matches the stored keyword,
 * then the description, the author and a flow of keyword tags. The keyword is kept in a field and
 * read on every bind, so it has to be set through getEtForColor before rows are bound or
 * refreshed. Rows already on screen keep their old highlighting until they are bound again.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.utils.GlideAppUtil;
import com.calrorio.read.utils.SpanStringUtil;
import com.calrorio.read.utils.SystemUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Description: 搜索
 */

public class SearchAdapter extends BaseQuickAdapter<BookListBean.ResultBean, BaseViewHolder> {

    /**
     * Search term passed to SpanStringUtil for title colouring. It stays null until getEtForColor
     * is called.
     */
    private String mKeyword;

    public SearchAdapter(@Nullable List<BookListBean.ResultBean> data) {
        super(R.layout.adapter_item_list, data);
    }

    /**
     * Only stores the keyword and does not refresh rows, so the caller must call a notify method
     * for visible rows to pick it up.
     */
    public void getEtForColor(String keyword) {
        this.mKeyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListBean.ResultBean item) {
        ImageView mIvItemCover = helper.getView(R.id.iv_item_cover);
        //图片加载
        GlideAppUtil.loadImage(mContext,item.getImage(),R.mipmap.default_cover,mIvItemCover);
        //书籍信息
        helper.setText(R.id.tv_item_title, SpanStringUtil.updateTextColor(
                item.getTitle(),
                ContextCompat.getColor(mContext, R.color.red_e2),
                mKeyword))
                .setText(R.id.tv_item_des, item.getDesc())
                .setText(R.id.tv_item_author, item.getAuthor());
        TagFlowLayout flowLayout = helper.getView(com.xj.read.R.id.flowLayout);
        // Fills the row's tag layout from the item's keywords. The layout is refilled on every
        // bind because row views are recycled.
        SystemUtil.setFlowLayoutView(mContext,flowLayout,item.getKeywords());
    }

}
