/*
 * Collects an invitation code in a dialog that back presses and outside touches cannot cancel, and
 * sends it to the server to bind the code. The close icon and the submit button both go to
 * onClick. A non-blank code goes to initSubmit, whose observer passes a successful result to the
 * registered DialogInvitationListener and then dismisses the dialog. Statistics events are
 * recorded when the dialog is constructed and on each button press. Register the listener before
 * the user can submit, because a null listener means success is never reported.
 */
package com.calrorio.read.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.calrorio.read.R;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.BindInvitationBean;
import com.calrorio.read.mode.callback.HttpResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 输入邀请码弹窗
 */

public class DialogInvitationView extends BaseDialog<DialogInvitationView> {
    @BindView(R.id.et_dialog_invite)
    EditText etDialogInvite;

    /**
     * Receives the bound result only when the server replies with code 1. If it is left null, a
     * success still dismisses the dialog but nothing is notified.
     */
    public DialogInvitationListener mDialogInvitationListener;

    public DialogInvitationView(Context context) {
        super(context);
        // Fires in the constructor, so the show event is counted even if showDialog is never
        // called.
        TdStatistic.onEvent(TdStatistic.DIALOG_YQ_SHOW);
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_invitation_view, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.iv_dialog_close, R.id.btn_dialog_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                TdStatistic.onEvent(TdStatistic.DIALOG_YQ_CANCEL_CLICK);
                dismiss();
                break;
            case R.id.btn_dialog_submit:
                // The text is trimmed before the check, so a code made only of spaces is rejected
                // with a toast and no request is sent.
                if (TextUtils.isEmpty(etDialogInvite.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确邀请码");
                } else {
                    TdStatistic.onEvent(TdStatistic.DIALOG_YQ_SAVE_CLICK);
                    initSubmit(etDialogInvite.getText().toString().trim());
                }
                break;
            default:
        }
    }

    /**
     * 提交邀请码绑定请求
     *
     * @param code 邀请码
     */
    private void initSubmit(String code) {
        ServerApi.getUserBindInvite(code).subscribe(new Observer<HttpResponse<BindInvitationBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResponse<BindInvitationBean> value) {
                // Only code 1 counts as success. Any other code keeps the dialog open so the user
                // can try again, and the server's message is still shown by the toast below in
                // both cases.
                if (value.getCode() == 1) {
                    if (mDialogInvitationListener != null) {
                        mDialogInvitationListener.onSuc(value.getData());
                    }
                    dismiss();
                }
                ToastUtils.showShort(value.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // Any error from the request leaves the dialog open and shows a generic network
                // message instead of a server message.
                ToastUtils.showShort(R.string.net_error);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 显示
     */

    public void showDialog() {
        show(R.style.My_Dialog_Animation);
    }

    public void setDialogInvitationListener(DialogInvitationListener dialogInvitationListener) {
        mDialogInvitationListener = dialogInvitationListener;
    }

    public interface DialogInvitationListener {
        /**
         * 成功回调
         */
        void onSuc(BindInvitationBean value);
    }
}
