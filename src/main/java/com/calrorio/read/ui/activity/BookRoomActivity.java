/*
 * Shows a paged list of books for a channel, finish state and category chosen in a side drawer;
 * the drawer adapter's map holds the tag index chosen in each row. The first load asks the
 * presenter for the drawer and page 1 together. After that, every filter change resets to page 1
 * through reload, load-more steps mPage up, and a failed page steps it back. The presenter answers
 * through the set methods, while onSubscribe and onComplete open and close the loading dialog
 * around each request.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.R;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.mode.bean.BookRoomDrawerBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.contract.BookRoomContract;
import com.calrorio.read.mode.presenter.BookRoomPresenter;
import com.calrorio.read.ui.adapter.BookListAdapter;
import com.calrorio.read.ui.adapter.BookRoomDrawerAdapter;
import com.calrorio.read.ui.dialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：书库。A paged book list filtered from the drawer: drawer row 0 is the channel (applied as
 * soon as a tag is tapped, through the "书库筛选" event), row 1 the finish state and row 2 the
 * category (applied by the confirm button).
 */
public class BookRoomActivity extends BaseActivtiy<BookRoomPresenter> implements BookRoomContract.View {

    @BindView(com.xj.read.R.id.title_txt)
    TextView titleTxt;
    @BindView(com.xj.read.R.id.title_sign)
    TextView titleSign;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ll_drawer)
    LinearLayout llDrawer;
    @BindView(R.id.rv_drawer)
    RecyclerView rvDrawer;
    @BindView(R.id.rl_loading)
    RelativeLayout loading;
    @BindView(com.xj.read.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.xj.read.R.id.recyclerView)
    RecyclerView recyclerView;

    private BookRoomDrawerAdapter drawerAdapter;
    private BookListAdapter bookListAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Page number of the current or next request, starting at 1; it grows only on load-more and
     * goes back to 1 on any filter change.
     */
    private int mPage = 1;
    private int mChannel = Constant.CHANNEL_MAN;
    /**
     * mFinish and mSortid hold tag ids from drawer rows 1 and 2; they are 0 before any confirm and
     * after a reset or a channel change.
     */
    private int mFinish;
    private int mSortid;
    /**
     * Every book shown so far across pages: page 1 replaces it and later pages append to it.
     */
    private List<BookListBean.ResultBean> mAllList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_room;
    }

    @Override
    protected void initLoadBefore() {
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this);
        titleTxt.setText(getString(R.string.bookroom_tv_title));
        titleSign.setVisibility(View.VISIBLE);
        titleSign.setText(getString(R.string.bookroom_tv_filter));
    }

    @Override
    protected void initView() {
        mPresenter = new BookRoomPresenter();
        showLoading(loading);
        rvDrawer.setLayoutManager(new LinearLayoutManager(this));
        drawerAdapter = new BookRoomDrawerAdapter(null);
        rvDrawer.setAdapter(drawerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookListAdapter = new BookListAdapter(null);
        recyclerView.setAdapter(bookListAdapter);
        bookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startDetailsActivity(bookListAdapter.getData().get(position).getArticleid());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request is sent; setBookRoomBodyFal lowers it again if that
                // page fails.
                mPage++;
                loadBody();
            }
        });
    }

    /**
     * The first load fetches the drawer and page 1 together; once the drawer is there, page 1 of
     * the current filter is loaded again.
     */
    @Override
    protected void initData() {
        mPage = 1;
        // An empty drawer means the combined request has not filled it yet, so the drawer is asked
        // for again together with the list.
        if (drawerAdapter.getData().size() == 0) {
            mPresenter.getBookRoomAll();
        } else {
            loadBody();
        }
    }

    private void loadBody() {
        // BookRoomPresenter hands its arguments on in ServerApi.getBookRoomBody order:
        // page, channel, finish, sortid.
        mPresenter.getBookRoomBody(mPage, mChannel, mFinish, mSortid);
    }

    /**
     * Reloads page 1 after a filter change.
     */
    private void reload() {
        mPage = 1;
        // Clears the no-more-data state that a previous filter may have left, so load-more works
        // again for the new results.
        refreshLayout.setNoMoreData(false);
        loadingDialog.show();
        loadBody();
    }

    /**
     * Id of the tag chosen in a drawer row; a row with no tap counts as its first tag.
     */
    private int getFilterId(int row) {
        List<BookRoomDrawerBean> rows = drawerAdapter.getData();
        // Returns 0 when the drawer has not loaded that row or the row has no tags, the same id
        // the fields hold before any choice.
        if (row >= rows.size() || rows.get(row).getList().size() == 0) {
            return 0;
        }
        Integer index = drawerAdapter.getMap().get(row);
        // For example, with the map {1: 2}, row 1 gives the id of its third tag, while row 2,
        // which has no entry, gives its first tag's id.
        return rows.get(row).getList().get(index == null ? 0 : index).getId();
    }

    @OnClick({com.xj.read.R.id.title_back, com.xj.read.R.id.title_sign, R.id.tv_reset, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xj.read.R.id.title_back:
                finish();
                break;
            case com.xj.read.R.id.title_sign:
                TdStatistic.onEvent(TdStatistic.BOOKROOM_SEARCH_CLICK);
                drawerLayout.openDrawer(llDrawer);
                break;
            case R.id.tv_reset:
                TdStatistic.onEvent(TdStatistic.BOOKROOM_SEARCH_RESET_CLICK);
                // Forgets the chosen tag of every row, the channel row included, before the
                // channel's drawer rows are fetched again.
                drawerAdapter.getMap().clear();
                mChannel = Constant.CHANNEL_MAN;
                mFinish = 0;
                mSortid = 0;
                mPresenter.getBookRoomDrawer(mChannel);
                reload();
                break;
            case R.id.tv_confirm:
                TdStatistic.onEvent(TdStatistic.BOOKROOM_SEARCH_SAVE_CLICK);
                // Only rows 1 and 2 are read here, because onMessageEvent already applies the
                // channel when its tag is tapped.
                mFinish = getFilterId(1);
                mSortid = getFilterId(2);
                drawerLayout.closeDrawer(llDrawer);
                reload();
                break;
        }
    }

    /**
     * The drawer's channel row posts {"书库筛选", channel id}: the rows of that channel are fetched
     * and the list restarts with the other filters back at their first tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String[] data) {
        if (data[0].equals(Constant.EB_BOOKROOMFILTERREFRESH)) {
            mChannel = Integer.parseInt(data[1]);
            Map<Integer, Integer> map = drawerAdapter.getMap();
            // The channel row's index is saved before clearing, so the tapped channel stays marked
            // while the other rows fall back to their first tag.
            Integer channelIndex = map.get(0);
            map.clear();
            if (channelIndex != null) {
                map.put(0, channelIndex);
            }
            mFinish = 0;
            mSortid = 0;
            mPresenter.getBookRoomDrawer(mChannel);
            reload();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setBookRoomAll(List<Object> list) {
        // The combined result puts the drawer reply at index 0 and the list reply at index 1. A
        // drawer code other than 1 leaves the drawer empty, so the next initData runs the combined
        // request again.
        HttpResponse<List<BookRoomDrawerBean>> drawer = (HttpResponse<List<BookRoomDrawerBean>>) list.get(0);
        HttpResponse<BookListBean> body = (HttpResponse<BookListBean>) list.get(1);
        if (drawer.getCode() == 1) {
            drawerAdapter.setNewData(drawer.getData());
        }
        if (body.getCode() == 1) {
            setBookRoomBody(body.getData());
        } else {
            showEmpty();
        }
    }

    @Override
    public void setBookRoomBody(BookListBean bookListBean) {
        if (mPage == 1) {
            mAllList.clear();
        }
        // A page with books appends them. An empty later page marks the end of the list, and an
        // empty first page shows the empty state.
        if (bookListBean != null && bookListBean.getResult() != null && bookListBean.getResult().size() > 0) {
            showSuccess();
            mAllList.addAll(bookListBean.getResult());
            bookListAdapter.setNewData(mAllList);
        } else if (mAllList.size() > 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            showSuccess();
        } else {
            bookListAdapter.setNewData(mAllList);
            showEmpty();
        }
    }

    @Override
    public void setBookRoomDrawer(List<BookRoomDrawerBean> channelList) {
        drawerAdapter.setNewData(channelList);
    }

    /**
     * An empty message means the request itself failed.
     */
    @Override
    public void setBookRoomBodyFal(String msg) {
        loadingDialog.dismiss();
        refreshLayout.finishLoadMore();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
        // For example, a failed page 3 sets mPage back to 2 and keeps the two pages already shown.
        if (mPage > 1) {
            // The failed page is asked for again on the next load-more.
            mPage--;
            showSuccess();
        } else {
            mAllList.clear();
            bookListAdapter.setNewData(mAllList);
            // A failed first page clears the list, then shows the error page for a failed request
            // or the empty page for a server refusal.
            if (TextUtils.isEmpty(msg)) {
                showError();
            } else {
                showEmpty();
            }
        }
    }

    @Override
    public void onSubscribe() {
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        // finishLoadMore is called here too, so a load-more request that succeeds stops its
        // spinner.
        loadingDialog.dismiss();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initLoadBefore, so the bus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
