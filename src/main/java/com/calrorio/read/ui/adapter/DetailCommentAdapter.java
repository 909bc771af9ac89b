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
 * Description: 书籍详情的评论
 */
public class DetailCommentAdapter extends BaseQuickAdapter<DetailsBean.CommentBean, BaseViewHolder> {

    public DetailCommentAdapter(@Nullable List<DetailsBean.CommentBean> data) {
        super(R.layout.adapter_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsBean.CommentBean item) {
        ImageView imageView = helper.getView(R.id.civ_item_head);
        GlideAppUtil.loadImage(mContext, item.getImage(), R.mipmap.default_head, imageView);
        helper.setText(R.id.tv_item_name, item.getUsername())
                .setText(R.id.tv_item_comment, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_item_dz, item.getLike() + "")
                .setText(R.id.tv_item_pl, mContext.getString(R.string.comment_item_reply, item.getComment_num()));
    }
}
