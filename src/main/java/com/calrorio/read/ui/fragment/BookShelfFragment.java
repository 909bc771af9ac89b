/*
 * Shows the bookshelf screen: a "last read" row, a grid of recommended books and, for a signed-in
 * user, a grid of the user's own shelf. initView builds the loading dialog, the presenter, both
 * four-column grids and their tap handlers, and initData asks the presenter for the shelf. The
 * result arrives through setBookShelf, which fills all three areas. onSubscribe and onComplete
 * show and hide the shared loading dialog and end a pull-to-refresh. The own-shelf list carries an
 * extra empty entry at its end as an "add book" tile, and an empty title is how every handler
 * tells that tile apart from a real book.
 */
package com.calrorio.read.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrorio.read.R;
import com.calrorio.read.base.BaseFragment;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.BookShelfBean;
import com.calrorio.read.mode.bean.SignBean;
import com.calrorio.read.mode.contract.BookShelfContract;
import com.calrorio.read.mode.presenter.BookShelfPresenter;
import com.calrorio.read.ui.adapter.MyBookShelfAdapter;
import com.calrorio.read.ui.adapter.MyBookShelfVipAdapter;
import com.calrorio.read.ui.dialog.DialogBookDelView;
import com.calrorio.read.ui.dialog.DialogSignView;
import com.calrorio.read.ui.dialog.LoadingDialog;
import com.calrorio.read.utils.GlideAppUtil;
import com.calrorio.read.utils.IntentSkipUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Fragment bookshelf.
 */
public class BookShelfFragment extends BaseFragment<BookShelfPresenter> implements BookShelfContract.View {

    /**
     * The refresh id comes from com.xj.read.R while the other ids come from com.calrorio.read.R, and
     * the binding class looks up each id from the same R class shown here.
     */
    @BindView(com.xj.read.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_lately_read)
    RelativeLayout rlLatelyRead;
    @BindView(R.id.iv_book_image)
    ImageView ivBookImage;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_chapter)
    TextView tvBookChapter;
    @BindView(R.id.tv_book_des)
    TextView tvBookDes;
    /**
     * Spacer shown in place of the last-read row when there is no last-read book; setBookShelf
     * toggles the two views opposite each other.
     */
    @BindView(R.id.view_height)
    View viewHeight;
    @BindView(R.id.tv_rec)
    TextView tvRec;
    @BindView(R.id.rv_rec)
    RecyclerView rvRec;
    @BindView(R.id.tv_bookshelf)
    TextView tvBookShelf;
    @BindView(R.id.rv_mybook)
    RecyclerView rvMybook;

    /**
     * Adapter for the recommended grid; its data is replaced wholesale by initRecRead.
     */
    private MyBookShelfVipAdapter myBookShelfVipAdapter;
    /**
     * Adapter for the user's shelf grid; its data always ends with the empty placeholder tile
     * added by initShelfRead.
     */
    private MyBookShelfAdapter myBookShelfAdapter;
    /**
     * One loading dialog shared by the request callbacks and the delete dialog.
     */
    private LoadingDialog loadingDialog;

    /**
     * Get the BookShelfFragment instance
     *
     * @return BookShelfFragment
     */
    public static BookShelfFragment newInstance() {
        return new BookShelfFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_shlef;
    }

    @Override
    protected void initView(View view) {
        loadingDialog = new LoadingDialog(mContext);
        mPresenter = new BookShelfPresenter();
        // A span count of 4 lays covers out four per row, so 10 books fill two full rows and two
        // cells of a third.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 4);
        rvRec.setLayoutManager(mLayoutManager);
        // Created with no data; the list is supplied later by setNewData once the shelf response
        // arrives.
        myBookShelfVipAdapter = new MyBookShelfVipAdapter(null);
        rvRec.setAdapter(myBookShelfVipAdapter);
        myBookShelfVipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TdStatistic.onEvent(TdStatistic.F1_REC_BOOK_CLICK);
                // The tapped position indexes straight into the adapter's data, so the item opened
                // is the one currently shown at that cell.
                startDetailsActivity(myBookShelfVipAdapter.getData().get(position).getArticleid());
            }
        });
        rvMybook.setLayoutManager(new GridLayoutManager(mContext, 4));
        myBookShelfAdapter = new MyBookShelfAdapter(null);
        rvMybook.setAdapter(myBookShelfAdapter);
        myBookShelfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty title marks the trailing placeholder tile: tapping it sends the user to
                // the "choiceness" page to find books, while tapping a real book opens the reader.
                if (TextUtils.isEmpty(myBookShelfAdapter.getData().get(position).getTitle())) {
                    TdStatistic.onEvent(TdStatistic.F1_MY_ADDBOOK_CLICK);
                    IntentSkipUtil.intentSkipUtil(mContext, "choiceness");
                } else {
                    TdStatistic.onEvent(TdStatistic.F1_MY_BOOK_CLICK);
                    startWebReadActivity(myBookShelfAdapter.getData().get(position).getArticleid());
                }
            }
        });
        myBookShelfAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The placeholder cannot be deleted, so a long press on it only shows a toast.
                if (TextUtils.isEmpty(myBookShelfAdapter.getData().get(position).getTitle())) {
                    ToastUtils.showShort(R.string.f1_bookshelf_del);
                } else {
                    // A copy of the shown list, so cancelling the dialog leaves the shelf as it was.
                    List<BookShelfBean.ShelfBean> shelfBeanList = new ArrayList<>(myBookShelfAdapter.getData());
                    // Clears the selection flag on every entry and drops the empty-titled
                    // placeholder. The new list still holds the adapter's own ShelfBean objects,
                    // so these setOpt calls also change what the adapter holds.
                    for (int j = 0; j < shelfBeanList.size(); j++) {
                        shelfBeanList.get(j).setOpt(false);
                        if (TextUtils.isEmpty(shelfBeanList.get(j).getTitle())) {
                            shelfBeanList.remove(j);
                        }
                    }
                    // The placeholder sits last, so removing it leaves earlier indexes unchanged.
                    // For example, with 3 books plus the tile, a long press at position 1 marks
                    // index 1 of the 3-book list.
                    shelfBeanList.get(position).setOpt(true);
                    DialogBookDelView dialog = new DialogBookDelView(mContext, shelfBeanList, loadingDialog);
                    dialog.setDialogBookDelListener(new DialogBookDelView.DialogBookDelListener() {
                        @Override
                        public void onBookDelListener(List<BookShelfBean.ShelfBean> shelfBeanList) {
                            // The dialog hands back the shelf after deletion; initShelfRead
                            // re-renders it and appends a fresh placeholder tile.
                            initShelfRead(shelfBeanList);
                        }
                    });
                    dialog.showDialog();
                }
                // Returning true consumes the long press, so the normal tap handler does not also
                // fire.
                return true;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the whole screen; onComplete stops the refresh spinner
                // when the request ends.
                initData();
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.getBookShelf();
    }

    @Override
    public void setBookShelf(BookShelfBean bookShelfBean) {
        // A missing last-read entry or one with an empty title counts as "nothing read yet" and
        // shows the spacer instead of the row.
        if (bookShelfBean.getLastRead() == null || TextUtils.isEmpty(bookShelfBean.getLastRead().getTitle())) {
            viewHeight.setVisibility(View.VISIBLE);
            rlLatelyRead.setVisibility(View.GONE);
        } else {
            viewHeight.setVisibility(View.GONE);
            rlLatelyRead.setVisibility(View.VISIBLE);
            initLastRead(bookShelfBean.getLastRead());
        }
        // 系统推荐
        initRecRead(bookShelfBean.getRec());
        // 我的收藏
        initShelfRead(bookShelfBean.getShelf());
    }

    @Override
    public void setSign(SignBean signBean) {
        // Shows the coin amount from the sign-in result in its own dialog.
        DialogSignView dialogSignView = new DialogSignView(mContext, signBean.getCoin());
        dialogSignView.showDialog();
    }

    /**
     * Shows the shelf only when Constant.TOKEN is non-empty; otherwise the header and grid are
     * hidden and the adapter keeps its old data. The placeholder is appended to the caller's own
     * list, so a null list would throw here.
     */
    private void initShelfRead(List<BookShelfBean.ShelfBean> shelfBeanList) {
        if (!TextUtils.isEmpty(Constant.TOKEN)) {
            tvBookShelf.setVisibility(View.VISIBLE);
            rvMybook.setVisibility(View.VISIBLE);
            shelfBeanList.add(new BookShelfBean.ShelfBean());
            myBookShelfAdapter.setNewData(shelfBeanList);
        } else {
            tvBookShelf.setVisibility(View.GONE);
            rvMybook.setVisibility(View.GONE);
        }

    }

    private void initRecRead(BookShelfBean.RecBean rec) {
        // An empty recommendation list hides both the header and the grid; otherwise a missing
        // title falls back to the string resource.
        if (rec.getData().size() > 0) {
            tvRec.setVisibility(View.VISIBLE);
            rvRec.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(rec.getTitle())) {
                tvRec.setText(getString(R.string.bookshelf_tv_xitong));
            } else {
                tvRec.setText(rec.getTitle());
            }
            myBookShelfVipAdapter.setNewData(rec.getData());
        } else {
            tvRec.setVisibility(View.GONE);
            rvRec.setVisibility(View.GONE);
        }
    }

    private void initLastRead(BookShelfBean.LastReadBean lastRead) {
        // Loads the cover, using default_cover while it loads or if it fails.
        GlideAppUtil.loadImage(mContext, lastRead.getImage(), R.mipmap.default_cover, ivBookImage);
        tvBookName.setText(lastRead.getTitle());
        tvBookChapter.setText(lastRead.getChapter_name());
        // The ratio is printed as a percentage, so a ratio of 35 shows "已读：35%".
        tvBookDes.setText("已读：" + lastRead.getRatio() + "%");
        // The listener is replaced on each call, so a tap opens the book from the latest response.
        rlLatelyRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TdStatistic.onEvent(TdStatistic.F1_LAST_READ_CLICK);
                startWebReadActivity(lastRead.getArticleid());
            }
        });
    }

    @Override
    public void onComplete() {
        // Ends the pull-to-refresh animation and hides the dialog that onSubscribe showed.
        refreshLayout.finishRefresh();
        loadingDialog.dismiss();
    }

    @Override
    public void onSubscribe() {
        loadingDialog.show();
    }
}
