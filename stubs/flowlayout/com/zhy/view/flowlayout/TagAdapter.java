// Small stand-in for the FlowLayout library (com.zhy.view.flowlayout): makes the tag views of a TagFlowLayout
// and keeps which tags are checked.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    // No field here may be named mContext: subclasses written inside adapters use the outer mContext.
    private final List<T> tagDatas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    private TagFlowLayout attachedLayout;

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Checks exactly the given positions and shows it in the attached layout.
     */
    public void setSelectedList(int... poses) {
        checkedPositions.clear();
        for (int pos : poses) {
            checkedPositions.add(pos);
        }
        if (attachedLayout != null) {
            attachedLayout.refreshChecked();
        }
    }

    int tagCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    T tagItem(int position) {
        return tagDatas.get(position);
    }

    Set<Integer> checked() {
        return checkedPositions;
    }

    void attach(TagFlowLayout layout) {
        attachedLayout = layout;
    }
}
