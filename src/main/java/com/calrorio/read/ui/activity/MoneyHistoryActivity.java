/*
 * Lists the user's money records of one type, a page at a time, in a load-more list. The intent
 * supplies the title and an int type; each response with records is appended to mAllList and the
 * whole list is handed to the adapter again. Load-more raises mPage and calls initData; an empty
 * page either ends paging or, with nothing loaded yet, shows the empty state.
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
import com.calrorio.read.mode.bean.UserRecordBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.ui.adapter.MoneyHistoryAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xj.read.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MoneyHistoryActivity extends BaseActivtiy {

    /**
     * Intent extra keys: TITLE for the header text, TYPE for the record type sent to the server.
     */
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    private String mTitle;
    private int mType;
    private MoneyHistoryAdapter moneyHistoryAdapter;
    /**
     * Pages start at 1 and grow by one per load-more.
     */
    private int mPage = 1;
    /**
     * Holds every page loaded so far; the adapter is given this same list after each page.
     */
    private List<UserRecordBean.ResultBean> mAllList = new ArrayList<>();


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return com.calrorio.read.R.layout.activity_money_history;
    }

    @Override
    protected void initLoadBefore() {
        showLoading(refreshLayout);
        mTitle = getIntent().getStringExtra(TITLE);
        // A missing TYPE extra falls back to 0.
        mType = getIntent().getIntExtra(TYPE, 0);

        if (!TextUtils.isEmpty(mTitle)) {
            titleTxt.setText(mTitle);
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list has no rows until the first page arrives.
        moneyHistoryAdapter = new MoneyHistoryAdapter(null);
        recyclerView.setAdapter(moneyHistoryAdapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // E.g. after page 1 has loaded, the next load-more asks for page 2; if that fails,
                // onError sets mPage back to 1, so the following load-more asks for 2 again.
                mPage++;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        ServerApi.getUserRecordBean(mType, mPage).compose(bindToLife()).subscribe(new Observer<HttpResponse<UserRecordBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResponse<UserRecordBean> userRecordBeanHttpResponse) {
                // A page counts only if the code is 1 and it holds at least one record.
                if (userRecordBeanHttpResponse.getCode() == 1 && userRecordBeanHttpResponse.getData().getResult().size() > 0) {
                    showSuccess();
                    mAllList.addAll(userRecordBeanHttpResponse.getData().getResult());
                    moneyHistoryAdapter.setNewData(mAllList);
                } else {
                    // An empty page or a non-1 code after earlier pages ends paging: e.g. page 3
                    // returning nothing with two pages loaded keeps the list and shows the
                    // no-more-data footer.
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
                // Records already shown stay visible on failure, and the failed page is asked for
                // again on the next load-more. The error state appears only when nothing has been
                // loaded.
                if (mAllList.size() > 0) {
                    mPage--;
                    showSuccess();
                } else {
                    showError();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onComplete() {
                // unbind sets refreshLayout to null. RxJava does not call onComplete after
                // onError, so onError stops the load-more spinner itself.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
