/*
 * Shows one comment, given by pid, as a list header with all of its replies below it, loaded in a
 * single request. initView builds the adapter and the header, then turns load-more off. initData
 * fills the header through initHeaderData and the reply list from the same response. The header's
 * like count starts getCommentLike, which updates the count on screen without reloading. The
 * comment entry starts the evaluate screen for a reply to this comment.
 */
package com.calrorio.read.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.CommentReplyBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.callback.SimpleResponse;
import com.calrorio.read.ui.adapter.CommentReplyAdapter;
import com.calrorio.read.utils.GlideAppUtil;
import com.calrorio.read.utils.SystemUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xj.read.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：全部回复
 */
public class CommentReplyActivity extends BaseActivtiy {
    /**
     * Intent extra keys that CommentActivity uses when opening this screen.
     */
    public static final String PID = "pid";
    public static final String BOOKID = "bookid";
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * These header views live in an inflated header layout, not in the activity layout, so
     * initHeaderView looks them up by hand instead of ButterKnife binding them.
     */
    CircleImageView ivHead;
    private TextView tvItemName;
    private TextView tvItemComment;
    private TextView tvTime;
    private TextView tvItemDz;
    private TextView tvItemPl;
    private  int mPid;
    private int mBookId;
    private CommentReplyAdapter commentReplyAdapter;
    private int mPage =1;
    /**
     * Reply rows added to the adapter. The comment itself is shown only in the header, not in this
     * list.
     */
    private List<CommentReplyBean.ResultBean.ListBean> mAllList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return com.calrorio.read.R.layout.activity_comment_reply;
    }

    @Override
    protected void initLoadBefore() {
        titleTxt.setText(getString(com.calrorio.read.R.string.comment_reply_tv_title));
    }

    @Override
    protected void initView() {
        // The loading state covers the list until initData's response or error changes it.
        showLoading(recyclerView);
        mBookId = getIntent().getIntExtra(BOOKID, 0);
        mPid = getIntent().getIntExtra(PID, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentReplyAdapter = new CommentReplyAdapter(null);
        recyclerView.setAdapter(commentReplyAdapter);
        // Must run after the adapter is created, because the header is attached to the adapter.
        initHeaderView();

        // getCommentReply takes no page number and returns all replies at once, so load-more is
        // turned off.
        refreshLayout.setEnableLoadMore(false);

    }

    private void initHeaderView() {
        // Inflated with no parent and then attached to the adapter as a header view.
        View headView = LayoutInflater.from(this).inflate(com.calrorio.read.R.layout.view_at_comment_reply_header, null);
        commentReplyAdapter.addHeaderView(headView);
        ivHead =  headView.findViewById(com.calrorio.read.R.id.civ_item_head);
        tvItemName = headView.findViewById(com.calrorio.read.R.id.tv_item_name);
        tvItemComment = headView.findViewById(com.calrorio.read.R.id.tv_item_comment);
        tvTime = headView.findViewById(com.calrorio.read.R.id.tv_time);
        tvItemDz =  headView.findViewById(com.calrorio.read.R.id.tv_item_dz);
        tvItemPl =  headView.findViewById(com.calrorio.read.R.id.tv_item_pl);
    }


    @Override
    protected void initData() {
        ServerApi.getCommentReply(mPid).compose(bindToLife()).subscribe(new Observer<HttpResponse<CommentReplyBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResponse<CommentReplyBean> response) {
                //状态切换到成功
                if (response.getCode() == 1) {
                    showSuccess();
                    CommentReplyBean.ResultBean resultBean = response.getData().getResult();
                    // The header is filled before the list so the comment shows even when it has
                    // no replies.
                    initHeaderData(resultBean);
                    mAllList.addAll(resultBean.getList());
                    commentReplyAdapter.setNewData(mAllList);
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
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initHeaderData(final CommentReplyBean.ResultBean resultBean) {
        GlideAppUtil.loadImage(this,resultBean.getImage(), com.calrorio.read.R.mipmap.default_head,ivHead);
        tvItemName.setText(resultBean.getUsername());
        tvItemComment.setText(resultBean.getContent());
        tvTime.setText(resultBean.getCreate_time());
        // Appending an empty string turns the numeric counts into text. getCommentLike later
        // parses this text back into a number.
        tvItemDz.setText(resultBean.getLike() + "");
        tvItemPl.setText(resultBean.getComment_num() + "");
        // An is_like of 0 leaves the like control enabled with the plain icon. Any other value
        // disables it and shows the selected icon, so the user cannot like the comment again.
        if (resultBean.getIs_like() == 0) {
            tvItemDz.setEnabled(true);
            SystemUtil.setTextViewLeftDrawable(tvItemDz, com.calrorio.read.R.mipmap.details_praise);
        } else {
            tvItemDz.setEnabled(false);
            SystemUtil.setTextViewLeftDrawable(tvItemDz, com.calrorio.read.R.mipmap.details_praise_opt);
        }
        // A disabled view does not fire this listener, so only an unliked comment sends a like
        // request.
        tvItemDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommentLike();

            }
        });
    }

    private void getCommentLike() {
        ServerApi.getCommentLike(mPid, 1).compose(bindToLife()).subscribe(new Observer<SimpleResponse<Void>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SimpleResponse<Void> response) {
                // On success the count is updated on screen instead of reloading. Example: "12" is
                // parsed, becomes 13, and is shown as "13".
                if(response.getCode()==1){
                    tvItemDz.setEnabled(false);
                    tvItemDz.setText(String.valueOf(Integer.parseInt(tvItemDz.getText().toString())+1));
                    SystemUtil.setTextViewLeftDrawable(tvItemDz, com.calrorio.read.R.mipmap.details_praise_opt);
                }

                // The server message is shown whether or not the like succeeded.
                ToastUtils.showShort(response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves the count and icon unchanged and shows only a network
                // error message.
                ToastUtils.showShort(com.calrorio.read.R.string.net_error);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick({R.id.title_back, com.calrorio.read.R.id.ll_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case com.calrorio.read.R.id.ll_comment:
                TdStatistic.onEvent(TdStatistic.REPLY_PL_CLICK);
                // Passes 0 for the grade and the comment pid, where CommentActivity passes the
                // grade and 0.
                startEvaluateBook(mBookId, 0, mPid);
                break;
            default:
        }
    }
}
