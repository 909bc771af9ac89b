/*
 * Lets the user write a review for a book and, when allowed, give it a star rating, then sends
 * both to the server. The intent extras are read first and decide the screen: a parent id of zero
 * shows the rating row, and a grade of zero leaves the stars editable. The rating listener keeps
 * mGrade in step with the stars. The submit button sends the text, mGrade and the parent id in one
 * request, with a loading dialog shown during the call.
 */
package com.calrorio.read.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.calrorio.read.R;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.mode.callback.SimpleResponse;
import com.calrorio.read.ui.dialog.LoadingDialog;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EvaluateBookActivity extends BaseActivtiy {
    /**
     * Intent extra keys for int values; a missing key reads as 0.
     */
    public static final String BOOKID = "bookid";
    public static final String GRADE = "grade";
    public static final String PID = "pid";
    @BindView(com.xj.read.R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.srb_start_max)
    ScaleRatingBar srbStartMax;
    @BindView(R.id.tv_start_max_num)
    TextView tvStartMaxNum;
    @BindView(R.id.et_content)
    EditText etContent;

    private LoadingDialog loadingDialog;
    private int mBookId;
    private int mGrade;
    private int mPID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_book;
    }

    @Override
    protected void initLoadBefore() {
        mBookId = getIntent().getIntExtra(BOOKID,0);
        mGrade = getIntent().getIntExtra(GRADE,0);
        mPID = getIntent().getIntExtra(PID,0);
        // A parent id of 0 shows the grade row; any other id hides it, though mGrade is still sent
        // with the review.
        if(mPID == 0){
            llGrade.setVisibility(View.VISIBLE);
        }else {
            llGrade.setVisibility(View.GONE);
        }
        titleTxt.setText(R.string.evaluate_tv_title);
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        // This relies on mGrade having already been read from the intent. A grade of 0 means the
        // book has no rating yet, so the stars stay clickable; otherwise they only display the
        // earlier score.
        if(mGrade == 0) {//未评分
            srbStartMax.setIsIndicator(false);
            tvStartMaxNum.setText("未评分");
        }else {//已评分
            srbStartMax.setIsIndicator(true);
            srbStartMax.setRating(mGrade);
            tvStartMaxNum.setText("已评分: "+mGrade+"分");
        }

        srbStartMax.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                tvStartMaxNum.setText(rating+"分");
                /**
                 * ratingBar 当前使用的ratingbar
                 * rating 当前评分
                 */
                srbStartMax.setRating(rating);
                // The cast truncates, so a rating of 3.5 shows as "3.5分" but is sent as 3.
                mGrade = (int) rating;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({com.xj.read.R.id.title_back, R.id.btn_read})
    public void onClick(View view) {
        switch (view.getId()){
            case com.xj.read.R.id.title_back:
                finish();
                break;
            case R.id.btn_read:
                // An empty review stops here with a toast, and nothing is sent.
                if(TextUtils.isEmpty(etContent.getText())){
                    ToastUtils.showShort(R.string.evaluate_content_error);
                    return;
                }
                initEvaluateData();
                break;
        }
    }

    private void initEvaluateData() {
        ServerApi.getBookScore(mBookId, etContent.getText().toString(), mGrade, mPID)
                .compose(bindToLife())
                .subscribe(new Observer<SimpleResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(SimpleResponse<Void> response) {
                        // Code 1 closes the screen; the server message is shown as a toast for
                        // success and failure alike.
                        if(response.getCode()==1){
                            finish();
                        }
                        ToastUtils.showShort(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort(R.string.net_error);
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

}
