/*
 * Loads one channel's ranking from the server and shows it as a vertical list of books. initView
 * builds an empty adapter and the row click handler. initData sends the request with the channel
 * from the arguments, then switches the page to content, empty or error state from the reply.
 * Tapping a row passes that book's articleid to startDetailsActivity.
 */
package com.calrorio.read.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calrorio.read.R;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BaseFragment;
import com.calrorio.read.mode.bean.BookListBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.ui.adapter.BookListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 排行榜列表: the ranking of one channel; a tap opens the book's details.
 */
public class RankingChildFragment extends BaseFragment {

    /**
     * Argument key for the channel. newInstance writes it and initData reads it, so the fragment
     * must be built through newInstance or getArguments() is null.
     */
    private static final String CHANNEL = "channel";

    @BindView(com.xj.read.R.id.recyclerView)
    RecyclerView recyclerView;

    private BookListAdapter bookListAdapter;

    /**
     * @param channel 1 male, 2 female (Constant.CHANNEL_MAN)
     */
    public static Fragment newInstance(int channel) {
        RankingChildFragment fragment = new RankingChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CHANNEL, channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_child;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; setNewData fills it when the reply arrives.
        bookListAdapter = new BookListAdapter(null);
        recyclerView.setAdapter(bookListAdapter);
        bookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the click reads the book
                // shown in that row.
                startDetailsActivity(bookListAdapter.getData().get(position).getArticleid());
            }
        });
    }

    @Override
    protected void initData() {
        // getInt yields 0 when the key is absent from the bundle.
        ServerApi.getRankingBody(getArguments().getInt(CHANNEL))
                .compose(bindToLife())
                .subscribe(new Observer<HttpResponse<BookListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<BookListBean> bookListBeanHttpResponse) {
                        // Content needs both code 1 and at least one book. A code-1 reply with an
                        // empty result shows the empty state, and so does any other code: code 0
                        // with ten books still shows empty.
                        if (bookListBeanHttpResponse.getCode() == 1 && bookListBeanHttpResponse.getData().getResult().size() > 0) {
                            showSuccess();
                            bookListAdapter.setNewData(bookListBeanHttpResponse.getData().getResult());
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the stream shows the error state; the adapter keeps
                        // whatever data it had.
                        showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
