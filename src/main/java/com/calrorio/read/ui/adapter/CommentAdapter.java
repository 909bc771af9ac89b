/*
 * Binds review rows to the adapter_comment layout: avatar, name, text, time, like count and a
 * reply-count label. The row filling sits in a static helper so another adapter with the same
 * layout can call it.
 */
package com.calrorio.read.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.CommentBean;
import com.calrorio.read.utils.GlideAppUtil;

import java.util.List;

/**
 * Description: 全部评论
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean.ResultBean, BaseViewHolder> {

    /**
     * A null list starts the adapter empty; rows arrive later through the base adapter's data
     * methods.
     */
    public CommentAdapter(@Nullable List<CommentBean.ResultBean> data) {
        super(R.layout.adapter_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.ResultBean item) {
        convertComment(helper, item);
    }

    /**
     * Fills one review row; DetailCommentAdapter shows the details page's reviews the same way.
     */
    static void convertComment(BaseViewHolder helper, CommentBean.ResultBean item) {
        Context context = helper.itemView.getContext();
        ImageView imageView = helper.getView(R.id.civ_item_head);
        GlideAppUtil.loadImage(context, item.getImage(), R.mipmap.default_head, imageView);
        helper.setText(R.id.tv_item_name, item.getUsername())
                .setText(R.id.tv_item_comment, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_item_dz, item.getLike() + "")
                .setText(R.id.tv_item_pl, context.getString(R.string.comment_item_reply, item.getComment_num()));
    }
}
