/*
 * Shows the reviews on a book's details page using the same adapter_comment layout and the same
 * row-filling helper as CommentAdapter, so a change to that helper or layout changes both lists.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.DetailsBean;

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
        CommentAdapter.convertComment(helper, item);
    }
}
