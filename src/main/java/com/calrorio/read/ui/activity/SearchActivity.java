/*
 * Shows hot keywords and the saved search history until the user searches, then switches to a
 * paged result list. New searches from the search button, a hot tag or a history tag all go
 * through search. It resets to page 1, records the keyword in a Gson list stored in SPUtils and
 * asks SearchPresenter for the first page, while load-more asks for later pages. The presenter
 * answers through setSearchHot, setSearchBody and setSearchBodyFul, and onSubscribe and onComplete
 * show and hide the loading dialog.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.R;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.mode.bean.SearchListBean;
import com.calrorio.read.mode.contract.SearchContract;
import com.calrorio.read.mode.presenter.SearchPresenter;
import com.calrorio.read.ui.adapter.SearchAdapter;
import com.calrorio.read.ui.dialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：搜索。Hot words and the saved history until a keyword is searched, then the paged results
 * with the keyword highlighted.
 */
public class SearchActivity extends BaseActivtiy<SearchPresenter> implements SearchContract.View {

    /**
     * How many past keywords the history keeps, newest first.
     */
    private static final int HISTORY_MAX = 10;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search_hot)
    LinearLayout llSearchHot;
    @BindView(R.id.fl_hot)
    TagFlowLayout flHot;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.fl_history)
    TagFlowLayout flHistory;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(com.xj.read.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.xj.read.R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchAdapter searchAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Keyword of the results now shown; it stays null until the first search, and initData uses it
     * to choose between hot words and a reload.
     */
    private String mKeyword;
    /**
     * Page last requested; load-more increments it before asking, and setSearchBodyFul steps it
     * back on failure.
     */
    private int mPage = 1;
    /**
     * Every result page received for mKeyword, appended in order; cleared when a page-1 answer
     * arrives.
     */
    private List<BookListBean.ResultBean> mAllList = new ArrayList<>();
    /**
     * Hot-word titles in the same order as the tags in flHot, so a tag position maps back to its
     * keyword.
     */
    private List<String> mHotList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initLoadBefore() {
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initView() {
        mPresenter = new SearchPresenter();
        showLoading(refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(null);
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which setSearchBody sets from
                // mAllList.
                startDetailsActivity(searchAdapter.getData().get(position).getArticleid());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the callbacks see the page being loaded; for
                // example, after page 2 has loaded, load-more asks for page 3.
                mPage++;
                mPresenter.getSearchBody(mKeyword, mPage);
            }
        });
        flHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TdStatistic.onEvent(TdStatistic.SEARCH_REC_CLICK, mHotList.get(position));
                search(mHotList.get(position));
                return true;
            }
        });
        flHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                search(getHistory().get(position));
                return true;
            }
        });
        showHistory();
    }

    /**
     * Loads the hot words before any search; after a search (e.g. the error view's reload) it
     * repeats the current page.
     */
    @Override
    protected void initData() {
        if (TextUtils.isEmpty(mKeyword)) {
            mPresenter.getSearchHot();
        } else {
            mPresenter.getSearchBody(mKeyword, mPage);
        }
    }

    @OnClick({com.xj.read.R.id.title_back, R.id.tv_search, R.id.tv_history_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xj.read.R.id.title_back:
                finish();
                break;
            case R.id.tv_search:
                TdStatistic.onEvent(TdStatistic.SEARCH_BTN_CLICK);
                search(etSearch.getText().toString().trim());
                break;
            case R.id.tv_history_clear:
                // Removes the stored list and redraws, which hides llHistory because the list read
                // back is empty.
                SPUtils.getInstance().remove(Constant.SP_SEARCHHISTORY);
                showHistory();
                break;
        }
    }

    /**
     * Starts a new search at page 1. An empty keyword is refused.
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(R.string.search_toast_empty);
            return;
        }
        mKeyword = keyword;
        mPage = 1;
        // The box is rewritten only when the text differs, as for a tag click or a typed keyword
        // with spaces around it, and the cursor is put at the end.
        if (!keyword.equals(etSearch.getText().toString())) {
            etSearch.setText(keyword);
            etSearch.setSelection(keyword.length());
        }
        saveHistory(keyword);
        llSearchHot.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        // Clears any no-more-data state left by the previous keyword so load-more works again.
        refreshLayout.setNoMoreData(false);
        // Set before the request, so rows drawn for its answer already use this keyword.
        searchAdapter.getEtForColor(keyword);
        loadingDialog.show();
        mPresenter.getSearchBody(keyword, mPage);
    }

    private List<String> getHistory() {
        String json = SPUtils.getInstance().getString(Constant.SP_SEARCHHISTORY);
        // With nothing stored, or after clearing, callers get a new empty list that they may
        // modify.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    private void saveHistory(String keyword) {
        List<String> history = getHistory();
        // Removing an equal entry first moves a repeated keyword to the front instead of listing
        // it twice; for example, [b, a, c] plus a gives [a, b, c].
        history.remove(keyword);
        history.add(0, keyword);
        // Drops the oldest entries from the end; with 10 stored, an eleventh new keyword pushes
        // out the tenth.
        while (history.size() > HISTORY_MAX) {
            history.remove(history.size() - 1);
        }
        SPUtils.getInstance().put(Constant.SP_SEARCHHISTORY, new Gson().toJson(history));
    }

    private void showHistory() {
        List<String> history = getHistory();
        llHistory.setVisibility(history.size() > 0 ? View.VISIBLE : View.GONE);
        flHistory.setAdapter(newTagAdapter(flHistory, history));
    }

    /**
     * Both tag layouts use this; each tag is a view_fl_tv_search TextView inflated against the
     * layout but not attached, leaving TagFlowLayout to add it.
     */
    private TagAdapter<String> newTagAdapter(final TagFlowLayout flowLayout, List<String> words) {
        return new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.view_fl_tv_search, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
    }

    @Override
    public void onSubscribe() {
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setSearchHot(List<SearchListBean> searchList) {
        // Cleared and refilled in place because the hot-tag listener reads mHotList by position; a
        // null list leaves no tags.
        mHotList.clear();
        if (searchList != null) {
            for (SearchListBean bean : searchList) {
                mHotList.add(bean.getTitle());
            }
        }
        flHot.setAdapter(newTagAdapter(flHot, mHotList));
    }

    @Override
    public void setSearchBody(BookListBean bookListBean) {
        // A page-1 answer starts a fresh list and drops results from an earlier keyword.
        if (mPage == 1) {
            mAllList.clear();
        }
        // There are three outcomes: new items are appended; no items but earlier pages exist, so
        // the end is marked; or nothing at all, so the empty view shows. For example, an empty
        // page 3 keeps pages 1–2 and stops load-more.
        if (bookListBean != null && bookListBean.getResult() != null && bookListBean.getResult().size() > 0) {
            showSuccess();
            mAllList.addAll(bookListBean.getResult());
            searchAdapter.setNewData(mAllList);
        } else if (mAllList.size() > 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            showSuccess();
        } else {
            searchAdapter.setNewData(mAllList);
            showEmpty();
        }
    }

    @Override
    public void setSearchBodyFul() {
        loadingDialog.dismiss();
        refreshLayout.finishLoadMore();
        // A failure on a later page keeps the pages already shown; only a page-1 failure empties
        // the list and shows the error view.
        if (mPage > 1) {
            // The failed page is asked for again on the next load-more.
            mPage--;
            showSuccess();
        } else {
            mAllList.clear();
            searchAdapter.setNewData(mAllList);
            showError();
        }
    }
}
