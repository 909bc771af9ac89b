/*
 * Shows one book's detail page for the integer id passed under BOOKID, filled in by a
 * DetailsPresenter. The presenter is created in initView and asked for the body in initData and
 * again on every onRestart, so coming back to the page reloads it. Its replies arrive through the
 * DetailsContract.View callbacks, which fill in the cover, stats, keywords, comments and related
 * books, or change the shelf, subscription and share state. bookInfo stays null until a load
 * succeeds and gates the comment-list and catalog taps. Share, add-to-shelf and auto-subscribe
 * first send users without a Constant.TOKEN to login.
 */
package com.calrorio.read.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.calrorio.read.R;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.DetailsBean;
import com.calrorio.read.mode.bean.ShareInfoBean;
import com.calrorio.read.mode.contract.DetailsContract;
import com.calrorio.read.mode.presenter.DetailsPresenter;
import com.calrorio.read.ui.adapter.DetailCommentAdapter;
import com.calrorio.read.ui.adapter.DetailsRecAdapter;
import com.calrorio.read.ui.dialog.LoadingDialog;
import com.calrorio.read.utils.GlideAppUtil;
import com.calrorio.read.utils.ShareUtil;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.List;

public class DetailsActivity extends BaseActivtiy<DetailsPresenter> implements DetailsContract.View {

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.srb_grade)
    ScaleRatingBar srbGrade;
    @BindView(R.id.tv_grade_num)
    TextView tvGradeNum;
    @BindView(R.id.tv_grade_peo)
    TextView tvGradePeo;
    @BindView(R.id.sw_swtich)
    Switch aSwitch;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(com.xj.read.R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_new_chapter)
    TextView tvNewChapter;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.ll_comment_all)
    LinearLayout llCommentAll;
    @BindView(R.id.ll_book_link)
    LinearLayout llBookLink;
    @BindView(R.id.rv_rec)
    RecyclerView rvRec;
    @BindView(R.id.ll_add_shelf)
    LinearLayout llAddShelf;
    @BindView(R.id.tv_bookshelf_add)
    TextView tvBookShelfAdd;
    @BindView(R.id.iv_bookshelf_add)
    ImageView ivBookShelfAdd;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(com.xj.read.R.id.title_txt)
    TextView titleBarTitle;//标题

    public static final String BOOKID = "bookid";
    /**
     * Book id taken from the intent; it is 0 when the extra is missing, and is used unchanged for
     * every presenter request and outgoing intent.
     */
    private int mBookid;
    /**
     * Modal dialog that the presenter shows and hides through onSubscribe and onComplete, separate
     * from the rlLoading page state.
     */
    private LoadingDialog loadingDialog;
    private DetailCommentAdapter detailCommentAdapter;
    private DetailsRecAdapter detailsRecAdapter;
    /**
     * Last successfully loaded book info; null before the first valid setDetailsBody, which is why
     * onClick checks it.
     */
    private DetailsBean.BookInfoBean bookInfo;

    @Override
    protected void initLoadBefore() {
        mBookid = getIntent().getIntExtra(BOOKID, 0);
        titleBarTitle.setText(getString(R.string.details_tv_titlebar));
        ivTitleRight.setVisibility(View.VISIBLE);
        // Keeps the page in its loading state until setDetailsBody calls showSuccess or showEmpty.
        showLoading(rlLoading);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initView() {
        // Must be created here, before initData runs, since initData and every click handler call
        // through mPresenter.
        mPresenter = new DetailsPresenter();

        loadingDialog = new LoadingDialog(this);

        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start with no data; setDetailsBody later replaces their lists via
        // setNewData.
        detailCommentAdapter = new DetailCommentAdapter(null);
        rvComment.setAdapter(detailCommentAdapter);
        detailCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(DetailsActivity.this, CommentReplyActivity.class);
            intent.putExtra(CommentReplyActivity.BOOKID, mBookid);
            // Passes the pid of the tapped comment so the reply screen opens on that comment's
            // replies.
            intent.putExtra(CommentReplyActivity.PID, detailCommentAdapter.getData().get(position).getPid());
            startActivity(intent);
        });

        // Related books are laid out four per row; tapping one opens the details page for that
        // book's article id.
        rvRec.setLayoutManager(new GridLayoutManager(this, 4));
        detailsRecAdapter = new DetailsRecAdapter(null);
        rvRec.setAdapter(detailsRecAdapter);
        detailsRecAdapter.setOnItemClickListener((adapter, view, position) -> {
            TdStatistic.onEvent(TdStatistic.DETAILS_LIKEBOOK_CLICK);
            startDetailsActivity(detailsRecAdapter.getData().get(position).getArticleid());
        });

        aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only user presses act here: the setChecked calls in initDetailsView and
            // setBookAutoPaid, made while the switch isn't pressed, also fire this listener but
            // send no request.
            if (aSwitch.isPressed()) {
                TdStatistic.onEvent(TdStatistic.DETAILS_SUB_CLICK);
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                    return;
                }
                if (isChecked) {
                    // The second argument is 1 to turn auto-subscribe on and 0 to turn it off, the
                    // same encoding as auto_paid in the loaded body.
                    mPresenter.getBookAutoPaid(mBookid, 1);
                } else {
                    mPresenter.getBookAutoPaid(mBookid, 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getDetailsBody(mBookid);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-requests the body so the page shows current server data whenever the user comes back
        // to it.
        initData();
    }

    @Override
    public void setDetailsBody(DetailsBean detailsBean) {
        // A missing book info or an article id of 0 counts as no book and shows the empty state
        // without touching the views. Otherwise the comment and related lists are read with
        // size(), so they must be non-null; empty lists only hide their sections.
        if (detailsBean.getBookInfo() == null || detailsBean.getBookInfo().getArticleid() == 0) {
            showEmpty();
            return;
        }
        bookInfo = detailsBean.getBookInfo();
        initDetailsView(bookInfo);
        initCommentView(bookInfo.getUser_grade(), detailsBean.getComment());
        initBookLink(detailsBean.getRelate());
        showSuccess();
    }

    @Override
    public void setBookShelfAdd() {
        //已加入书架
        llAddShelf.setEnabled(false);
        // Matches the is_shelf == 1 branch of initDetailsView: disabling llAddShelf stops repeat
        // add taps, and the icon is switched to its enabled state.
        ivBookShelfAdd.setEnabled(true);
        tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf_sel));
    }

    @Override
    public void setBookAutoPaid() {
        //自动订阅
        if (aSwitch.isChecked()) {
            aSwitch.setChecked(false);
        } else {
            aSwitch.setChecked(true);
        }
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }

    @Override
    public void onSubscribe() {
        loadingDialog.show();
    }

    @Override
    public void setShareInfo(ShareInfoBean shareInfoBean) {
        //分享
        ShareUtil.share(shareInfoBean);
    }

    @OnClick({R.id.iv_title_right, R.id.ll_add_shelf, com.xj.read.R.id.title_back, R.id.ll_go_read, R.id.ll_comment_all, R.id.rl_catalog})
    public void onClick(View view) {
        switch (view.getId()) {
            // Share and add-to-shelf require a login token; reading, going back and the other
            // navigation taps do not.
            case R.id.iv_title_right:
                //分享
                TdStatistic.onEvent(TdStatistic.DETAILS_SHARED_CLICK);
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                    return;
                }
                mPresenter.getShareInfo(1, mBookid);
                break;
            case R.id.ll_add_shelf:
                //加入书架
                TdStatistic.onEvent(TdStatistic.DETAILS_ADDSHELF_CLICK);
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                    return;
                }
                mPresenter.getBookShelfAdd(mBookid);
                break;
            case com.xj.read.R.id.title_back:
                finish();
                break;
            case R.id.ll_go_read:
                //立即阅读
                TdStatistic.onEvent(TdStatistic.DETAILS_READ_CLICK);
                // Opens reading with only the book id, so this works even before bookInfo has
                // loaded.
                startWebReadActivity(mBookid);
                break;
            case R.id.ll_comment_all:
                // bookInfo is null until a valid body arrives, and the user grade sent below is
                // read from it.
                if (bookInfo == null) {
                    return;
                }
                //查看更多评论
                TdStatistic.onEvent(TdStatistic.DETAILS_LOOKMOVE_CLICK);
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra(CommentActivity.BOOKID, mBookid);
                intent.putExtra(CommentActivity.GRADE, bookInfo.getUser_grade());
                startActivity(intent);
                break;
            case R.id.rl_catalog:
                // The auto-subscribe extra needs bookInfo too.
                if (bookInfo == null) {
                    return;
                }
                //目录
                TdStatistic.onEvent(TdStatistic.DETAILS_CATALOG_CLICK);
                Intent intent1 = new Intent(this, ChapterListActivity.class);
                intent1.putExtra(ChapterListActivity.BOOKID, mBookid);
                intent1.putExtra(ChapterListActivity.AOTUPAID, bookInfo.getAuto_paid());
                startActivity(intent1);
                break;
        }
    }

    private void initBookLink(List<DetailsBean.RelateBean> relateBeanList) {
        // Shows the related-books block only when the list has entries; an empty list hides the
        // whole block instead of leaving an empty grid.
        if (relateBeanList.size() > 0) {
            llBookLink.setVisibility(View.VISIBLE);
            detailsRecAdapter.setNewData(relateBeanList);
        } else {
            llBookLink.setVisibility(View.GONE);
        }
    }

    private void initCommentView(int grade, List<DetailsBean.CommentBean> commentBeanList) {
        if (commentBeanList.size() > 0) {
            llCommentAll.setVisibility(View.VISIBLE);
            detailCommentAdapter.setNewData(commentBeanList);
        } else {
            // Clearing the data makes the adapter show the empty view set below. Its prompt opens
            // the evaluation screen with the current user grade, and the see-all link is hidden
            // because there are no comments to list.
            detailCommentAdapter.setNewData(null);
            View emptyView = LayoutInflater.from(this).inflate(R.layout.loading_empty, null);
            TextView tvGoWho = emptyView.findViewById(R.id.tv_gowho);
            tvGoWho.setVisibility(View.VISIBLE);
            tvGoWho.setText(getString(R.string.details_tv_comment));
            tvGoWho.setOnClickListener(v -> {
                //书籍详情页,评论点击次数
                TdStatistic.onEvent(TdStatistic.DETAILS_COMMMENT_CLICK);
                startEvaluateBook(mBookid, grade, 0);
            });
            detailCommentAdapter.setEmptyView(emptyView);
            llCommentAll.setVisibility(View.GONE);
        }
    }

    private void initDetailsView(DetailsBean.BookInfoBean bookInfoBean) {
        GlideAppUtil.loadImage(this, bookInfoBean.getImage(), R.mipmap.default_cover, ivCover);
        // Only finish == 1 gets the green finished tag; any other value is treated as ongoing and
        // gets the red tag.
        if (bookInfoBean.getFinish() == 1) {
            tvFinish.setBackgroundColor(ContextCompat.getColor(this, R.color.green_68));
            tvFinish.setText(getString(R.string.wanjie));
        } else {
            tvFinish.setBackgroundColor(ContextCompat.getColor(this, R.color.red_e2));
            tvFinish.setText(getString(R.string.wanjie_no));
        }
        tvTitle.setText(bookInfoBean.getTitle());
        tvAuthor.setText(bookInfoBean.getAuthor());
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String word_count = "";
        // Counts above 10000 are shown in units of ten thousand with one decimal, e.g. 123456
        // becomes 12.3 followed by the details_tv_wan suffix; a count of 10000 or less is shown as
        // the plain integer.
        if (bookInfoBean.getWord_count() > 10000) {
            word_count = decimalFormat.format(bookInfoBean.getWord_count() / 10000.0) + getString(R.string.details_tv_wan);
        } else {
            word_count = bookInfoBean.getWord_count() + "";
        }
        // is_vip == 1 picks the detail_tv_zishu_0 template and any other value picks
        // detail_tv_zishu_1; both take the formatted count.
        if (bookInfoBean.getIs_vip() == 1) {
            tvWordCount.setText(String.format(getString(R.string.detail_tv_zishu_0), word_count));
        } else {
            tvWordCount.setText(String.format(getString(R.string.detail_tv_zishu_1), word_count));
        }
        tvGradePeo.setText(bookInfoBean.getGrade_peo() + getString(R.string.detail_tv_pingfen));
        tvGradeNum.setText(bookInfoBean.getGrade() + "");
        // getGrade returns a String here, so it must parse as a float: Float.parseFloat throws on
        // null or non-numeric text.
        srbGrade.setRating(Float.parseFloat(bookInfoBean.getGrade()));
        if (bookInfoBean.getAuto_paid() == 1) {
            //自动订阅
            aSwitch.setChecked(true);
        } else {
            aSwitch.setChecked(false);
        }
        tvDes.setText(bookInfoBean.getDesc());
        tvNewChapter.setText(getString(R.string.details_tv_new_chapter) + bookInfoBean.getChapter_count() + "章");
        // Keywords become red tag chips with 12sp text and 10dp by 5dp padding. getKeyword must be
        // non-null, and an empty list hides the flow layout.
        if (bookInfoBean.getKeyword().size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < bookInfoBean.getKeyword().size(); i++) {
                flowLayout.setAdapter(new TagAdapter<String>(bookInfoBean.getKeyword()) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        final TextView tv = new TextView(DetailsActivity.this);
                        tv.setTextColor(ContextCompat.getColor(DetailsActivity.this,R.color.red_e2));
                        tv.setTextSize(12);
                        tv.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(5), SizeUtils.dp2px(10), SizeUtils.dp2px(5));
                        tv.setText(s);
                        tv.setBackgroundResource(R.drawable.sp_check_nomul);
                        return tv;
                    }
                });
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
        // Only is_shelf == 1 counts as shelved. Every other value re-enables the add button, so a
        // reload after onRestart restores it if the book is no longer on the shelf.
        if (bookInfoBean.getIs_shelf() == 1) {
            //已加入书架
            llAddShelf.setEnabled(false);
            ivBookShelfAdd.setEnabled(true);
            tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf_sel));
        } else {
            //未加入书架
            llAddShelf.setEnabled(true);
            ivBookShelfAdd.setEnabled(false);
            tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
