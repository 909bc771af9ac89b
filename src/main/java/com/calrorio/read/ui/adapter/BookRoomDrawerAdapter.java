/*
 * Shows the bookroom filter drawer as one section per drawer bean, each a titled tag flow of its
 * entries' names. A tag click records the chosen tag index in map under the section's layout
 * position. Only a click in section 0 also posts a refresh event over EventBus with the entry's
 * id. Binding reads map back to re-mark section 0's choice, while the other sections are reset to
 * tag 0. getMap hands out the live map, so readers see later clicks.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.mode.bean.BookRoomDrawerBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BookRoomDrawerAdapter extends BaseQuickAdapter<BookRoomDrawerBean, BaseViewHolder> {

    /**
     * Made anew from the item's names on every bind of a visible section, so each section's tag
     * adapter keeps its own names.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Key is a section's layout position and value is the index of the tag last clicked in it;
     * e.g. clicking the third tag of section 1 stores 1 → 2.
     */
    private Map<Integer, Integer> map = new HashMap<>();

    public BookRoomDrawerAdapter(@Nullable List<BookRoomDrawerBean> data) {
        super(R.layout.adapter_bookroom_drawer, data);
    }

    public Map<Integer, Integer> getMap() {
        return map;
    }

    @Override
    protected void convert(final BaseViewHolder helper, BookRoomDrawerBean item) {
        final TagFlowLayout flowLayout = helper.getView(com.xj.read.R.id.flowLayout);
        LinearLayout llBookRoom = helper.getView(R.id.ll_item_bookroom);
        // A "频道" section with zero or one entries offers no choice, so its row is shrunk to zero
        // size and hidden.
        if (item.getTitle().equals("频道") && item.getList().size() <= 1) {
            ViewGroup.LayoutParams params = llBookRoom.getLayoutParams();
            params.height = 0;
            params.width = 0;
            llBookRoom.setVisibility(View.GONE);
        } else {
            // Size and visibility are set back here because the recycled row may have been
            // collapsed by the branch above.
            ViewGroup.LayoutParams params = llBookRoom.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            llBookRoom.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_title, item.getTitle());
            mList = new ArrayList<>();
            for (int i = 0; i < item.getList().size(); i++) {
                mList.add(item.getList().get(i).getName());
            }
            flowLayout.setAdapter(new TagAdapter<String>(mList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_fl_tv_bookroom, flowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
            flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Stored before the event is posted, so a later rebind of section 0 re-marks
                    // this tag.
                    map.put(helper.getLayoutPosition(), position);
                    int id = item.getList().get(position).getId();
                    // Example: tapping tag 2 in section 0 whose entry id is 15 posts
                    // {EB_BOOKROOMFILTERREFRESH, "15"}; taps in other sections only update map.
                    if (helper.getLayoutPosition() == 0) {
                        EventBus.getDefault().post(new String[]{Constant.EB_BOOKROOMFILTERREFRESH, String.valueOf(id)});
                    }
                    return true;
                }
            });
            // Only section 0 restores a stored pick, and with none it starts at
            // Constant.CHANNEL_MAN; every other section shows tag 0 selected after a bind.
            Integer selected = map.get(helper.getLayoutPosition());
            if (selected != null && helper.getLayoutPosition() == 0) {
                flowLayout.getAdapter().setSelectedList(selected);
            } else {
                if (helper.getLayoutPosition() == 0) {
                    flowLayout.getAdapter().setSelectedList(Constant.CHANNEL_MAN);
                } else {
                    flowLayout.getAdapter().setSelectedList(0);
                }
            }
        }
    }
}
