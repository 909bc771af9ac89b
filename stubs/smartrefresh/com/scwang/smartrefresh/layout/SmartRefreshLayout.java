// Small stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): wraps one content view,
// calls the refresh listener on a pull-down (or autoRefresh) and the load-more listener when the content
// is scrolled or pulled past its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * This stub builds on a vertical LinearLayout and uses plain TextView bars for the header and
 * footer. It moves no content while pulling and plays no animation, and autoRefresh calls the
 * listener right away. The library's SmartRefreshLayout instead extends ViewGroup, draws its own
 * header and footer views, and animates the pull before and after a refresh.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final int touchSlop;
    private final int triggerDistance;
    private TextView header;
    private TextView footer;
    private View content;
    private View scrollTarget;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private float downY;
    /** +1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (scrollTarget == null) return;
            boolean atEnd = scrollTarget.canScrollVertically(-1) && !scrollTarget.canScrollVertically(1);
            if (atEnd && canLoadMore()) {
                startLoadMore();
            } else if (noMoreData) {
                footer.setVisibility(atEnd ? VISIBLE : GONE);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = makeBar(context);
        footer = makeBar(context);
    }

    private TextView makeBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setVisibility(GONE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(0, padding, 0, padding);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setContent();
    }

    /** The first child becomes the content; the header goes above it and the footer below. */
    private void setContent() {
        if (content != null || getChildCount() == 0) return;
        content = getChildAt(0);
        content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollTarget = findScrollable(content);
        if (scrollTarget == null) scrollTarget = content;
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof NestedScrollView || view instanceof ScrollView
                || view instanceof AbsListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setContent();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private boolean canRefresh() {
        return refreshListener != null && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !loading && !refreshing && !noMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollTarget == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canRefresh() && !scrollTarget.canScrollVertically(-1)) {
                    pulling = 1;
                } else if (dy < -touchSlop && canLoadMore() && !scrollTarget.canScrollVertically(1)) {
                    pulling = -1;
                }
                break;
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == 0) {
            // No child took the touch: DOWN records the start, a MOVE may begin a pull.
            onInterceptTouchEvent(ev);
            return true;
        }
        float distance = Math.abs(ev.getY() - downY) / 2;
        TextView bar = pulling > 0 ? header : footer;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                bar.setText(distance >= triggerDistance ? "释放立即刷新" : pulling > 0 ? "下拉可以刷新" : "上拉加载更多");
                bar.setVisibility(VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                bar.setVisibility(GONE);
                if (distance >= triggerDistance) {
                    if (pulling > 0) autoRefresh();
                    else startLoadMore();
                }
                pulling = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                bar.setVisibility(GONE);
                pulling = 0;
                break;
        }
        return true;
    }

    /** Shows the refreshing header and calls the refresh listener; false when a refresh cannot start. */
    public boolean autoRefresh() {
        if (!canRefresh()) return false;
        refreshing = true;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
        return true;
    }

    private void startLoadMore() {
        loading = true;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (!noMoreData) footer.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        footer.setText("没有更多数据了");
        footer.setVisibility(VISIBLE);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        if (noMoreData) return finishLoadMoreWithNoMoreData();
        this.noMoreData = false;
        if (!loading) footer.setVisibility(GONE);
        return this;
    }
}
