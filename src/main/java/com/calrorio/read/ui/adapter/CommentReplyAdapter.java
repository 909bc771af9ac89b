/*
 * Binds each reply under a review to the adapter_comment_reply layout with avatar, name, text and
 * time only; unlike review rows it shows no like or reply counts.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.CommentReplyBean;
import com.calrorio.read.utils.GlideAppUtil;

import java.util.List;

/**
 * Description: 评论的回复
 */
public class CommentReplyAdapter extends BaseQuickAdapter<CommentReplyBean.ResultBean.ListBean, BaseViewHolder> {

    public CommentReplyAdapter(@Nullable List<CommentReplyBean.ResultBean.ListBean> data) {
        super(R.layout.adapter_comment_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentReplyBean.ResultBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.civ_item_head);
        // mContext is the base adapter's context, set when rows are created, so it is available
        // whenever convert runs.
        GlideAppUtil.loadImage(mContext, item.getImage(), R.mipmap.default_head, imageView);
        helper.setText(R.id.tv_item_name, item.getUsername())
                .setText(R.id.tv_item_comment, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time());
    }
}
