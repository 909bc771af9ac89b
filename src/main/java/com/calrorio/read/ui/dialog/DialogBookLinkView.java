/*
 * Non-cancelable dialog that presents the book from an invitation, showing its cover and title.
 * The close button just dismisses it. The read button dismisses it, writes a reading record for
 * the book at the invitation's start chapter and page 0, and then opens the reader with the book
 * id. The invitation bean given to the constructor feeds both the displayed content and that
 * record, and it is read without a null check.
 */
package com.calrorio.read.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.calrorio.read.R;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.BindInvitationBean;
import com.calrorio.read.mode.db.DaoDbHelper;
import com.calrorio.read.ui.read.BookRecordBean;
import com.calrorio.read.ui.read.ReadActivity;
import com.calrorio.read.utils.GlideAppUtil;

/**
 * Description: 书籍链接
 */

public class DialogBookLinkView extends BaseDialog<DialogBookLinkView> {

    @BindView(R.id.iv_dialog_cover)
    ImageView ivDialogCover;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;

    private BindInvitationBean mBindInvitationBean;

    public DialogBookLinkView(Context context, BindInvitationBean bindInvitationBean) {
        super(context);
        this.mBindInvitationBean = bindInvitationBean;

        // The show event is logged at construction, before the dialog is displayed.
        TdStatistic.onEvent(TdStatistic.DIALOG_SJTJ_SHOW);
    }

    @Override
    public View onCreateView() {
        //加载布局
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_book_link2, null);
        ButterKnife.bind(this, inflate);
        // Views are filled only after bind has injected them. Calling initView earlier would hit
        // null fields.
        initView();
        return inflate;
    }

    private void initView() {
        tvDialogTitle.setText(mBindInvitationBean.getTitle());
        GlideAppUtil.loadImage(mContext, mBindInvitationBean.getImg(), R.mipmap.default_cover, ivDialogCover);
    }

    @Override
    public void setUiBeforShow() {
        // Back press and outside taps do nothing, so the dialog closes only through its two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.iv_dialog_close, R.id.tv_dialog_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                TdStatistic.onEvent(TdStatistic.DIALOG_SJTJ_CANCEL_CLICK);

                dismiss();
                break;
            case R.id.tv_dialog_btn:
                TdStatistic.onEvent(TdStatistic.DIALOG_SJTJ_SAVE_CLICK);

                dismiss();
                // The stored record fixes where the reader opens: at the invitation's start
                // chapter, on page 0.
                BookRecordBean recordBean = new BookRecordBean();
                // The article id is turned into a string to fit the record's book-id field. For
                // example, 1024 becomes "1024".
                recordBean.setBookId(mBindInvitationBean.getArticleid() + "");
                recordBean.setChapter(mBindInvitationBean.getStart_num());
                recordBean.setPagePos(0);
                // insertOrReplace overwrites any existing record with the same key, so earlier
                // reading progress for this book is replaced by the invitation's starting point.
                DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().insertOrReplace(recordBean);
                Intent intent = new Intent();
                // The intent extra carries the article id in its original type, not the string
                // form stored in the record.
                intent.putExtra(ReadActivity.BOOKID, mBindInvitationBean.getArticleid());
                intent.setClass(mContext, ReadActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    public void showDialog() {
        super.show(R.style.My_Dialog_Animation);
    }


}
