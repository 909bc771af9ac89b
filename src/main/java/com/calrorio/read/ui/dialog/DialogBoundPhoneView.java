/*
 * Dialog that asks the user to bind a phone number, with save and cancel buttons. Both buttons are
 * wired by ButterKnife and forward to a nested listener with one method per button. Back press and
 * outside taps are disabled, and the dialog never dismisses itself, so the listener has to close
 * it.
 */
package com.calrorio.read.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.calrorio.read.R;

/**
 * Description:手机号绑定
 */

public class DialogBoundPhoneView extends BaseDialog<DialogBoundPhoneView> {

    /**
     * Typed as this class's own nested interface, not the add-shelf dialog's interface of the same
     * name. It may be null, and then clicks do nothing.
     */
    private DialogAddShelfListener mDialogAddShelfListener;

    public DialogBoundPhoneView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        //加载布局
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_bound_phone, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Each button calls its own listener method instead of passing a type code.
     */
    @OnClick({R.id.tv_dialog_save, R.id.tv_dialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_save:
                if (mDialogAddShelfListener != null) {
                    mDialogAddShelfListener.onSaveClick();
                }
                break;
            case R.id.tv_dialog_cancel:
                if (mDialogAddShelfListener != null) {
                    mDialogAddShelfListener.onCancelClick();
                }
                break;
        }
    }

    @Override
    public void setUiBeforShow() {
        // Back press and outside taps are ignored, so one of the two buttons is the only way the
        // user can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public interface DialogAddShelfListener {
        void onSaveClick();

        void onCancelClick();

    }

    public void setDialogAddShelfListener(DialogAddShelfListener dialogAddShelfListener) {
        this.mDialogAddShelfListener = dialogAddShelfListener;
    }

    /**
     * Displays the dialog using the shared dialog animation style.
     */
    public void showDialog() {
        show(R.style.My_Dialog_Animation);
    }

}
