/*
 * Lists a book's chapters and opens the reader at a tapped chapter. The book id comes from the
 * launching intent and the chapter list from ServerApi.getChapterListBody. A tap stores a reading
 * record at that chapter, page 0, before startWebReadActivity opens the book. A code-1 response
 * with chapters fills the adapter; any other response shows the empty state, and a failure shows
 * the error state.
 */
package com.calrorio.read.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.mode.bean.ChapterBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.db.DaoDbHelper;
import com.calrorio.read.ui.adapter.ChapterListAdapter;
import com.calrorio.read.ui.dialog.LoadingDialog;
import com.calrorio.read.ui.read.BookRecordBean;
import com.xj.read.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 章节界面
 */


public class ChapterListActivity extends BaseActivtiy {
    /**
     * Intent extra key for the book id; a missing id becomes 0.
     */
    public static final String BOOKID = "bookid";
    public static final String AOTUPAID = "aotu_paid";

    private ChapterListAdapter chapterListAdapter;


    @BindView(R.id.title_txt)
    TextView titleBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int mBookId;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return com.calrorio.read.R.layout.activity_chapter_list;
    }

    @Override
    protected void initLoadBefore() {
        titleBarTitle.setText(com.calrorio.read.R.string.chapter_tv_titlebar);
        // The list area starts in the loading state until a response switches it to success, empty
        // or error.
        showLoading(recyclerView);
    }

    @Override
    protected void initView() {
        loadingDialog=new LoadingDialog(this);
        // initData sends mBookId to the server, so the id has to be read from the intent before
        // initData runs.
        mBookId=getIntent().getIntExtra(BOOKID,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chapterListAdapter = new ChapterListAdapter(null);
        recyclerView.setAdapter(chapterListAdapter);
        chapterListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the chapter at position stores a read record at that chapter, page 0,
                // replacing any stored record with the same key, then opens the reader.
                BookRecordBean bookRecordBean=new BookRecordBean();
                // Example: for book 42, tapping row 3 stores bookId "42", chapter 3 and page 0;
                // the list position is used as the chapter index, so list order must match chapter
                // order.
                bookRecordBean.setBookId(mBookId+"");
                bookRecordBean.setChapter(position);
                bookRecordBean.setPagePos(0);
                DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().insertOrReplace(bookRecordBean);
                startWebReadActivity(mBookId);
            }
        });
    }


    @Override
    protected void initData() {
        ServerApi.getChapterListBody(mBookId)
                .compose(bindToLife())
                .subscribe(new Observer<HttpResponse<List<ChapterBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<List<ChapterBean>> value) {

                        // Success needs code 1 and a non-empty list; getData() is dereferenced
                        // without a check, so a code-1 response must carry a list.
                        if (value.getCode() == 1 && value.getData().size() > 0) {
                            showSuccess();
                            chapterListAdapter.setNewData(value.getData());

                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();

                    }
                });


    }

    @OnClick({R.id.title_back, R.id.title_sign})
    public void onClick(View view) {
        // Taps on title_sign also reach this method but match no branch, so they do nothing.
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }


}
