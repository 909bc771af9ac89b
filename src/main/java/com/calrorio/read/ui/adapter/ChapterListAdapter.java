/*
 * Lists a book's chapters by subhead. VIP chapters are tagged "VIP" when unpaid and with the
 * chapter_tv_yigou string when paid. The chapter at the layout position given to setCheckTextColor
 * is drawn in red_e2, and every other chapter in black_33.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.ChapterBean;

import java.util.List;

public class ChapterListAdapter extends BaseQuickAdapter<ChapterBean, BaseViewHolder> {

    /**
     * Row index kept as text; null or empty means no row is highlighted.
     */
    private String mPosition;

    public ChapterListAdapter(@Nullable List<ChapterBean> data) {
        super(R.layout.adapter_chapterlist, data);
    }

    public void setCheckTextColor(String position) {
        mPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterBean item) {
        helper.setText(R.id.tv_item_chapter_name, item.getSubhead());
        if (item.getIs_vip() == 1) {
            if (item.getIs_paid() == 0) {
                helper.setText(R.id.tv_item_chapter_vip, "VIP");
            } else {
                helper.setText(R.id.tv_item_chapter_vip, R.string.chapter_tv_yigou);
            }
            // In this adapter library setGone(id, true) makes the view visible and false hides it,
            // so the label shows only for VIP chapters.
            helper.setGone(R.id.tv_item_chapter_vip, true);
        } else {
            helper.setGone(R.id.tv_item_chapter_vip, false);
        }
        // Example: after setCheckTextColor("5"), the row at layout position 5 turns red when next
        // bound; the value must parse as an int, or parseInt throws NumberFormatException.
        if (!TextUtils.isEmpty(mPosition) && Integer.parseInt(mPosition) == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_item_chapter_name, ContextCompat.getColor(mContext, R.color.red_e2));
        } else {
            helper.setTextColor(R.id.tv_item_chapter_name, ContextCompat.getColor(mContext, R.color.black_33));
        }

    }
}
