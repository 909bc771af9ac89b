/*
 * Bottom-sheet dialog that asks whether to add a book to the shelf, with an add button and a
 * cancel button. ButterKnife wires both buttons to onClick when the view is inflated. Clicks go to
 * the registered listener as a type code: 0 for add and 1 for cancel. The dialog never dismisses
 * itself, so the listener must close it. With no listener set, clicks do nothing.
 */
package com.calrorio.read.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.calrorio.read.R;

/**
 * Description: 书籍添加弹窗
 */

public class DialogAddShelfView extends BottomBaseDialog<DialogAddShelfView> {

    /**
     * Optional callback. It may stay null, and onClick checks for that before each call.
     */
    private DialogAddShelfListener mDialogAddShelfListener;

    public DialogAddShelfView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        //加载布局
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_shelf, null);
        // The bind step attaches the click handlers through the generated binding, so it must run
        // on the inflated view before it is returned.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Codes passed to the listener: add gives 0, cancel gives 1. Other ids are ignored.
     */
    @OnClick({R.id.tv_dialog_add, R.id.tv_dialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_add:
                if (mDialogAddShelfListener != null) {
                    mDialogAddShelfListener.onAddShelfListener(0);
                }
                break;
            case R.id.tv_dialog_cancel:
                if (mDialogAddShelfListener != null) {
                    mDialogAddShelfListener.onAddShelfListener(1);
                }
                break;
        }
    }

    public interface DialogAddShelfListener {
        void onAddShelfListener(int type);

    }

    public void setDialogAddShelfListener(DialogAddShelfListener dialogAddShelfListener) {
        this.mDialogAddShelfListener = dialogAddShelfListener;
    }

    /**
     * Shows the dialog with the animation style shared by the other dialogs.
     */
    public void showDialog() {
        show(R.style.My_Dialog_Animation);
    }
}
