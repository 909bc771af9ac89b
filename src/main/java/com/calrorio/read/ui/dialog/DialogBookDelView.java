/*
 * Grid dialog for deleting books from the shelf. The caller supplies the shelf list and an
 * optional loading dialog. Tapping a cell toggles its selection flag, and the delete button joins
 * the selected article ids with commas and sends them in a single server request. If the server
 * reports success, the matching entries are removed from the adapter's list, the listener gets the
 * remaining list, and the dialog closes. Analytics events are logged when the dialog is built and
 * on each button press.
 */
package com.calrorio.read.ui.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.BookShelfBean;
import com.calrorio.read.mode.callback.SimpleResponse;
import com.calrorio.read.ui.adapter.DialogBookDelAdapter;
import com.xj.read.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Description: 书籍删除
 */

public class DialogBookDelView extends BaseDialog<DialogBookDelView> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shelf items handed in by the caller. Their selection flags are toggled and entries are
     * removed through the adapter built on this list.
     */
    private List<BookShelfBean.ShelfBean> mBookList;
    private DialogBookDelAdapter dialogBookDelAdapter;
    /**
     * May be null. Every use is guarded, so the request still runs without a loading indicator.
     */
    private LoadingDialog mLoadingDialog;
    private DialogBookDelListener mDialogBookDelListener;

    public DialogBookDelView(Context context, List<BookShelfBean.ShelfBean> bookList, LoadingDialog loadingDialog) {
        super(context);
        this.mBookList = bookList;
        this.mLoadingDialog = loadingDialog;

        // The show event is logged when the dialog is constructed, not when it is displayed.
        TdStatistic.onEvent(TdStatistic.F1_DEL_SHOW);
    }

    @Override
    public View onCreateView() {
        //加载布局
        View inflate = LayoutInflater.from(mContext).inflate(com.calrorio.read.R.layout.dialog_bookdel, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Four books per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        dialogBookDelAdapter = new DialogBookDelAdapter(mBookList);
        recyclerView.setAdapter(dialogBookDelAdapter);
        // The selection flag lives on the data item itself, so it survives row recycling. The
        // whole grid is redrawn after each toggle.
        dialogBookDelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookShelfBean.ShelfBean shelfBean = dialogBookDelAdapter.getData().get(position);
                shelfBean.setOpt(!shelfBean.isOpt());
                dialogBookDelAdapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R.id.tv_cancel, com.calrorio.read.R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                TdStatistic.onEvent(TdStatistic.F1_DEL_SHOW_CANCEL_CLICK);
                dismiss();
                break;
            case com.calrorio.read.R.id.tv_del:
                TdStatistic.onEvent(TdStatistic.F1_DEL_SHOW_DEL_CLICK);

                // Builds a comma-joined list of selected ids with a trailing comma. For example,
                // selected ids 12 and 34 give "12,34,".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < dialogBookDelAdapter.getData().size(); i++) {
                    if (dialogBookDelAdapter.getData().get(i).isOpt()) {
                        sb.append(dialogBookDelAdapter.getData().get(i).getArticleid());
                        sb.append(",");
                    }
                }
                // The builder is never null here, so only the length test matters: with nothing
                // selected the builder is empty, a toast is shown and the dialog stays open.
                if (sb == null || sb.length() < 1) {
                    ToastUtils.showShort(com.calrorio.read.R.string.dialog_book_del);
                    return;
                }
                // Drops the trailing comma before sending, so "12,34," becomes "12,34".
                getBookShelfRemove(sb.subSequence(0, sb.length() - 1).toString());
                break;
        }
    }

    public void showDialog() {
        show(com.calrorio.read.R.style.My_Dialog_Animation);
    }

    /**
     * 删除
     */
    public void getBookShelfRemove(final String bookid) {
        // Loading is shown on subscribe and hidden on error or completion. onNext does not hide
        // it, so it stays up until onComplete runs.
        ServerApi.getBookShelfDel(bookid).subscribe(new Observer<SimpleResponse<Void>>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
            }

            @Override
            public void onNext(SimpleResponse<Void> simpleResponse) {
                // Only code 1 counts as success. For any other code, the list is left as it is and
                // the dialog stays open, but the server message is still shown.
                if (simpleResponse.getCode() == 1) {
                    // Splits the same id string that was sent. Each id is then compared as a
                    // string against every adapter entry's article id, and matching entries are
                    // removed.
                    String[] strs = bookid.split(",");
                    for (int i = 0; i < strs.length; i++) {
                        for (int j = 0; j < dialogBookDelAdapter.getData().size(); j++) {
                            String articleid = String.valueOf(dialogBookDelAdapter.getData().get(j).getArticleid());
                            if (strs[i].equals(articleid)) {
                                dialogBookDelAdapter.getData().remove(j);
                            }
                        }
                    }
                    if (mDialogBookDelListener != null) {
                        // The listener gets the list after removal, so the caller can update its
                        // own shelf display.
                        mDialogBookDelListener.onBookDelListener(dialogBookDelAdapter.getData());
                    }
                    dismiss();
                }
                // Runs for every response, so the server's message appears on both success and
                // failure.
                ToastUtils.showShort(simpleResponse.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // On a network or parsing failure, only the loading dialog is hidden. There is no
                // toast, and the selection is kept.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Receives the shelf list left after a successful delete.
     */
    public interface DialogBookDelListener {
        void onBookDelListener(List<BookShelfBean.ShelfBean> shelfBeans);
    }

    public void setDialogBookDelListener(DialogBookDelListener bookDelListener) {
        this.mDialogBookDelListener = bookDelListener;
    }
}
