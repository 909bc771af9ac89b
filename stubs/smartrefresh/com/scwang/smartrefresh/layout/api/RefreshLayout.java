// Small stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the refresh layout as the app's screens use it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Ends the load and shows the "no more data" footer; no further load-more is started. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** true has the effect of finishLoadMoreWithNoMoreData; false allows load-more again (e.g. back at page 1). */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
