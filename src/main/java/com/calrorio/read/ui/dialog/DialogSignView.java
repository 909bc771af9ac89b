/*
 * Shows a sign-in reward message with the number of coins earned, plus a close icon that dismisses
 * it. The coin count is fixed in the constructor and written into the text when the view is
 * inflated.
 */
package com.calrorio.read.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.calrorio.read.R;

/**
 * 签到弹窗
 */

public class DialogSignView extends BaseDialog<DialogSignView> {
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    private int mCoin;
    public DialogSignView(Context context,int coin) {
        super(context);
        mCoin=coin;
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign, null);
        ButterKnife.bind(this, inflate);
        // The message joins the prefix string, the coin count and the currency name with no
        // spaces. For example, with coin 5 it reads the prefix, then "5", then the name.
        tvMsg.setText(mContext.getString(R.string.dialog_tv_sign_msg)
                +mCoin+mContext.getString(R.string.app_moeny_name));
        return inflate;
    }

    /**
     * Nothing is set here, because the text is already filled in onCreateView.
     */
    @Override
    public void setUiBeforShow() {

    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close :
                dismiss();
                break;
            default:
        }
    }


    /**
     * 显示
     */

    public void showDialog() {
        show(R.style.My_Dialog_Animation);
    }


}
