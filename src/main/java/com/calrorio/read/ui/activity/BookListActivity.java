/*
 * Shows a paged book list for the id and title passed in the launching intent. Pages come from
 * ServerApi.getChoiceListMore, starting at page 1, and each load-more raises the page number and
 * fetches again. Every non-empty page is appended to one growing list, which is then handed back
 * to the adapter. An empty or unsuccessful page ends paging if rows already exist and shows the
 * empty state otherwise. A failed request with rows on screen rolls the page number back, so the
 * same page is requested next time.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.ui.adapter.BookListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xj.read.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 书单页面
 */
public class BookListActivity extends BaseActivtiy {
    /**
     * Intent extra keys: TITLE holds the title bar text and ID the list id.
     */
    public static final String TITLE = "title";
    public static final String ID = "id";
    private BookListAdapter bookListAdapter;
    private int mId;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Next page to request; it is 1-based and is raised before each load-more request.
     */
    private int mPage = 1;
    /**
     * Every row received so far, in page order; the adapter is always given this whole list rather
     * than just the new page.
     */
    private List<BookListBean.ResultBean> mAllList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return com.calrorio.read.R.layout.activity_book_list;
    }

    @Override
    protected void initLoadBefore() {
        String title = getIntent().getStringExtra(TITLE);
        // A missing extra gives 0, which is still sent to the server as the id.
        mId = getIntent().getIntExtra(ID, 0);
        // An empty or missing title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }


    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookListAdapter = new BookListAdapter(null);
        recyclerView.setAdapter(bookListAdapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: once page 1 is shown, mPage becomes 2 and initData asks for page 2,
                // whose rows are appended below page 1.
                mPage++;
                initData();

            }
        });
    }

    @Override
    protected void initData() {
        ServerApi.getChoiceListMore(mId, mPage)
                .compose(bindToLife())
                .subscribe(new Observer<HttpResponse<BookListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<BookListBean> value) {
                        // Success needs code 1 and at least one row; the && stops the result from
                        // being read for other codes, but a code-1 response must carry a result
                        // list.
                        if (value.getCode() == 1 && value.getData().getResult().size() > 0) {
                            showSuccess();
                            mAllList.addAll(value.getData().getResult());
                            bookListAdapter.setNewData(mAllList);

                        } else if (mAllList.size() > 0) {
                            // A page with no rows after earlier ones marks the end: load-more is
                            // closed for good, the rows already shown stay, and mPage stays at the
                            // empty page's number.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            showSuccess();
                        } else {
                            // Nothing has been loaded at all, including a first page that came
                            // back with a code other than 1.
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Once rows are on screen, a failed page keeps them visible instead of
                        // showing the error state, and is asked for again on the next load-more.
                        if (mAllList.size() > 0) {
                            // Example: a failure while requesting page 3 sets mPage back to 2, so
                            // the next load-more asks for page 3 again.
                            mPage--;
                            showSuccess();
                        } else {
                            showError();
                        }
                        // An error ends the stream without onComplete, so the load-more animation
                        // has to be stopped here as well.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Ends the load-more animation after a page arrives; at the end of the
                        // list the no-more-data call above has already closed it.
                        refreshLayout.finishLoadMore();
                    }
                });


    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }

    }
}
