// Small stand-in for the FlowLayout library (com.zhy.view.flowlayout): a FlowLayout of tags made by a TagAdapter.
// Each tag sits in a checkable frame whose checked state the tag view shares (state_checked in its background).
// Once an OnTagClickListener is set, a tap checks that tag alone (a second tap unchecks it) and reports it;
// without one the tags take no taps, so a tap reaches the row around the layout.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(onTagClickListener != null);
        }
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        adapter.attach(this);
        removeAllViews();
        int defaultMargin = Math.round(5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.tagCount(); i++) {
            View tag = adapter.getView(this, i, adapter.tagItem(i));
            TagView frame = new TagView(getContext());
            ViewGroup.LayoutParams tagLp = tag.getLayoutParams();
            MarginLayoutParams frameLp;
            if (tagLp instanceof MarginLayoutParams) {
                frameLp = new MarginLayoutParams((MarginLayoutParams) tagLp);
            } else {
                frameLp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                frameLp.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
            }
            tag.setDuplicateParentStateEnabled(true);
            frame.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final int position = i;
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        // The check state changes only when an OnTagClickListener is set, and
                        // always as a single choice. In the library, a tap selects even without
                        // that listener, and by default any number of tags may be checked.
                        toggle(position);
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            frame.setClickable(onTagClickListener != null);
            addView(frame, frameLp);
        }
        refreshChecked();
    }

    private void toggle(int position) {
        boolean wasChecked = tagAdapter.checked().contains(position);
        tagAdapter.checked().clear();
        if (!wasChecked) {
            tagAdapter.checked().add(position);
        }
        refreshChecked();
    }

    void refreshChecked() {
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(tagAdapter.checked().contains(i));
        }
    }

    private static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(states, CHECKED_STATE);
            }
            return states;
        }
    }
}
