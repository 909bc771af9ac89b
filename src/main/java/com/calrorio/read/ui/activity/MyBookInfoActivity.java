/*
 * Shows one of two paged book lists, chosen by the title passed in the intent: a title equal to
 * the bookinfo_tv_llts string loads read history, any other non-empty title loads subscriptions.
 * Each non-empty page is appended to mAllList and the whole list is handed to the adapter;
 * load-more raises mPage and calls initData again. Tapping a row opens the details screen for that
 * book's article id.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrorio.read.R;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.ui.adapter.BookListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyBookInfoActivity extends BaseActivtiy {

    /**
     * Intent extra key for the title, which also selects the data source.
     */
    public static final String TITLE = "title";
    private String mTitle;

    @BindView(com.xj.read.R.id.title_txt)
    TextView titleTxt;
    @BindView(com.xj.read.R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(com.xj.read.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Loading view handed to showLoading in initLoadBefore.
     */
    @BindView(R.id.ll_loading)
    LinearLayout loading;
    private BookListAdapter bookListAdapter;
    private int mPage = 1;
    /**
     * Every page loaded so far; the adapter receives this list after each page, so a row position
     * indexes it directly.
     */
    private List<BookListBean.ResultBean> mAllList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_book_info;
    }

    @Override
    protected void initLoadBefore() {
        showLoading(loading);
        mTitle = getIntent().getStringExtra(TITLE);
        if (!TextUtils.isEmpty(mTitle)) {
            titleTxt.setText(mTitle);
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookListAdapter = new BookListAdapter(null);
        recyclerView.setAdapter(bookListAdapter);
        bookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which is mAllList once a page has
                // loaded.
                int bookId = bookListAdapter.getData().get(position).getArticleid();
                startDetailsActivity(bookId);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // E.g. from page 1 the next load-more requests page 2; a failure sets it back to 1
                // in onError, so page 2 is asked for again.
                mPage++;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a title no source can be chosen, so the error state shows and nothing is
        // requested.
        if (TextUtils.isEmpty(mTitle)) {
            showError();
            return;
        }

        Observable<HttpResponse<BookListBean>> observable = null;

        // The match is against the resource text, so the caller must pass exactly that string to
        // get read history; any other title falls to subscriptions.
        if (mTitle.equals(getString(R.string.bookinfo_tv_llts))) {
            observable = ServerApi.getReadHistoryBody(mPage);
        } else {
            observable = ServerApi.getSubscript(mPage);
        }
        observable.compose(bindToLife()).subscribe(new Observer<HttpResponse<BookListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResponse<BookListBean> bookListBeanHttpResponse) {
                // A page counts only with code 1 and at least one book.
                if (bookListBeanHttpResponse.getCode() == 1 && bookListBeanHttpResponse.getData().getResult().size() > 0) {
                    showSuccess();
                    mAllList.addAll(bookListBeanHttpResponse.getData().getResult());
                    bookListAdapter.setNewData(mAllList);
                } else {
                    // An empty page or a non-1 code after earlier pages stops further load-more
                    // with the no-more-data footer; with nothing loaded the empty state shows.
                    if (mAllList.size() > 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        showSuccess();
                    } else {
                        showEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Books already shown stay visible on failure, and the failed page is asked for
                // again on the next load-more. The error state appears only when nothing has been
                // loaded.
                if (mAllList.size() > 0) {
                    mPage--;
                    showSuccess();
                } else {
                    showError();
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // RxJava does not call onComplete after onError, so onError stops the load-more
                // spinner itself.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @OnClick(com.xj.read.R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xj.read.R.id.title_back:
                finish();
                break;
        }
    }
}
