/*
 * Binds each task to a row of adapter_task, showing the task name, the reward points and an action
 * label. The label's text, text colour and rounded background depend on the task status. Status 0
 * gives a red outlined label, status 1 a solid red label with white text, and any other value a
 * grey label with dark text.
 */
package com.calrorio.read.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.TaskBean;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

/**
 * Description: 任务列表
 */

public class TaskAdapter extends BaseQuickAdapter<TaskBean.ResultBean, BaseViewHolder> {

    public TaskAdapter(@Nullable List<TaskBean.ResultBean> data) {
        super(R.layout.adapter_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean.ResultBean item) {
        // The reward text is a plus sign, the number, then the unit string. A reward of 10 shows
        // as "+10" followed by the unit.
        helper.setText(R.id.tv_item_title, item.getTask_name())
                .setText(R.id.tv_item_jifen, "+" + item.getReward_integral() + mContext.getString(R.string.app_moeny_jifen));
        TextView mTvItemLingqu = helper.getView(R.id.tv_item_lingqu);
        // Every branch sets the text, the text colour and the background together. Rows are
        // recycled, so a branch that skipped one of these would leave another status's style
        // showing.
        if (item.getStatus() == 0) {
            // Outline only (1dp red stroke, 6dp corners, no fill), so the red text stands against
            // the row's own background.
            Drawable selector = new DrawableCreator.Builder()
                    .setCornersRadius(SizeUtils.dp2px(6))
                    .setStrokeWidth(SizeUtils.dp2px(1))
                    .setStrokeColor(ContextCompat.getColor(mContext, R.color.red_e2))
                    .build();
            mTvItemLingqu.setText(mContext.getString(R.string.task_tv_quwancheng));
            mTvItemLingqu.setTextColor(ContextCompat.getColor(mContext, R.color.red_e2));
            mTvItemLingqu.setBackground(selector);
        } else if (item.getStatus() == 1) {
            // Solid red fill with 6dp corners and no stroke. White text is set below so it stays
            // readable on the fill.
            Drawable selector = new DrawableCreator.Builder()
                    .setCornersRadius(SizeUtils.dp2px(6))
                    .setSolidColor(ContextCompat.getColor(mContext, R.color.red_e2))
                    .build();
            mTvItemLingqu.setText(mContext.getString(R.string.task_tv_lingqu));
            mTvItemLingqu.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvItemLingqu.setBackground(selector);
        } else {
            // A new drawable is built on each bind, so changing one row's background never affects
            // another row.
            Drawable selector = new DrawableCreator.Builder()
                    .setCornersRadius(SizeUtils.dp2px(6))
                    .setSolidColor(ContextCompat.getColor(mContext, R.color.white_cc))
                    .build();
            mTvItemLingqu.setText(mContext.getString(R.string.task_tv_yiwancheng));
            mTvItemLingqu.setTextColor(ContextCompat.getColor(mContext, R.color.black_66));
            mTvItemLingqu.setBackground(selector);
        }
    }
}
