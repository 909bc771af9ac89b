/*
 * Binds one book inside a featured section, always loading its cover and then filling fields
 * chosen by mType, the section type the parent passes in. Type 1 shows the title only; type 2
 * shows title, description, author and keyword tags; type 3 shows title, description and author;
 * type 4 shows title, author, score text and a rating bar. Any other type binds only the cover.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.ChoicenessBean;
import com.calrorio.read.utils.GlideAppUtil;
import com.calrorio.read.utils.SystemUtil;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 精选
 */
public class ChoicenessChildItemAdapter extends BaseQuickAdapter<ChoicenessBean.ResPosBean.ContentBean, BaseViewHolder> {

    /**
     * Fixed at construction; one adapter serves one section, so all its rows share one field set.
     */
    private int mType;

    public ChoicenessChildItemAdapter(int type, int layoutResId, @Nullable List<ChoicenessBean.ResPosBean.ContentBean> data) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoicenessBean.ResPosBean.ContentBean item) {
        ImageView iv = helper.getView(R.id.iv_item_cover);
        GlideAppUtil.loadImage(mContext, item.getImage(), R.mipmap.default_cover, iv);

        if (mType == 1) {
            helper.setText(R.id.tv_item_title, item.getTitle());
        } else if (mType == 2) {
            helper.setText(R.id.tv_item_title, item.getTitle())
                    .setText(R.id.tv_item_des, item.getDesc())
                    .setText(R.id.tv_item_author, item.getAuthor());
            TagFlowLayout flowLayout = helper.getView(com.xj.read.R.id.flowLayout);
            SystemUtil.setFlowLayoutView(mContext, flowLayout, item.getKeywords());
        } else if (mType == 3) {
            helper.setText(R.id.tv_item_title, item.getTitle())
                    .setText(R.id.tv_item_des, item.getDesc())
                    .setText(R.id.tv_item_author, item.getAuthor());
        } else if (mType == 4) {
            helper.setText(R.id.tv_item_title, item.getTitle())
                    .setText(R.id.tv_item_author, item.getAuthor())
                    .setText(R.id.tv_item_score, item.getGrade());
            ScaleRatingBar scaleRatingBar = helper.getView(R.id.srb_start);
            // The grade string is shown as text and also parsed for the rating, e.g. "4.5" sets
            // 4.5. A non-numeric grade makes parseFloat throw NumberFormatException, and a null
            // one a NullPointerException.
            scaleRatingBar.setRating(Float.parseFloat(item.getGrade()));
        }

    }
}
