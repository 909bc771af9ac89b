/*
 * Shows all comments for one book, page by page, with the book id and grade taken from the
 * launching intent. initView reads the extras, sets up the list and a load-more listener, and
 * opens the reply screen for a tapped comment. initData fetches page mPage and appends it to
 * mAllList, which always holds every page loaded so far. mPage moves up before each load-more
 * request and back down when that request fails.
 */
package com.calrorio.read.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrorio.read.R;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.CommentBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.ui.adapter.CommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：全部书评
 */
public class CommentActivity extends BaseActivtiy{
    /**
     * Intent extra keys; a missing extra reads as 0 in initView.
     */
    public static final String GRADE = "grade";
    public static final String BOOKID = "bookid";
    @BindView(com.xj.read.R.id.title_txt)
    TextView titleTxt;
    @BindView(com.xj.read.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.xj.read.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_loading)
    RelativeLayout loading;

    private CommentAdapter commentAdapter;
    /**
     * mPage starts at 1 because initData's first call asks for the first page. mBookId and mGrade
     * are filled from the intent in initView.
     */
    private int mPage = 1,mBookId,mGrade;
    /**
     * Grows by one page per successful response and is handed whole to the adapter, so adapter
     * positions match indexes here.
     */
    private List<CommentBean.ResultBean> mAllList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initLoadBefore() {
        titleTxt.setText(getString(R.string.comment_tv_title));
    }

    @Override
    protected void initView() {
        // The loading view stays up until onNext or onError switches to a success, empty or error
        // state.
        showLoading(loading);
        mBookId = getIntent().getIntExtra(BOOKID, 0);
        mGrade = getIntent().getIntExtra(GRADE,0);
        //初始化Recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter=new CommentAdapter(null);
        recyclerView.setAdapter(commentAdapter);
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before initData because initData reads mPage to choose the page to
                // request.
                mPage += 1;
                initData();
            }
        });

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommentActivity.this, CommentReplyActivity.class);
                intent.putExtra(CommentReplyActivity.BOOKID, mBookId);
                // The position indexes the adapter's data, which is the accumulated list, so it
                // picks the tapped comment's pid.
                intent.putExtra(CommentReplyActivity.PID, commentAdapter.getData().get(position).getPid());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        ServerApi.getComment(mBookId,mPage).compose(bindToLife()).subscribe(new Observer<HttpResponse<CommentBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResponse<CommentBean> response) {
                //状态切换到成功
                if(response.getCode()==1&&response.getData().getResult().size()>0) {
                    showSuccess();
                    mAllList.addAll(response.getData().getResult());
                    // Resets the adapter to the full accumulated list rather than appending only
                    // the new page.
                    commentAdapter.setNewData(mAllList);
                }else {
                    // Example: page 3 comes back empty after 20 comments were shown, so the list
                    // stays and the footer reports no more data. An empty first page instead shows
                    // the empty state.
                    if(mAllList.size()>0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        showSuccess();
                    }else {
                        showEmpty();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // An error after pages have loaded keeps the current list on screen instead of the
                // error state, and the failed page is asked for again on the next load-more.
                if(mAllList.size()>0){
                    mPage -= 1;
                    showSuccess();
                }else {
                    showError();
                }
                // Stops the load-more footer animation, since onComplete is not called after an
                // error.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // Ends the load-more footer after a normal response.
                refreshLayout.finishLoadMore();
            }
        });
    }


    @OnClick({com.xj.read.R.id.title_back, R.id.ll_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xj.read.R.id.title_back:
                finish();
                break;
            case R.id.ll_comment:
                TdStatistic.onEvent(TdStatistic.COMMENT_PL_CLICK);
                // Passes the grade and 0 as the third argument, where the reply screen passes the
                // comment pid.
                startEvaluateBook(mBookId,mGrade,0);
                break;
            default:
        }
    }



}
