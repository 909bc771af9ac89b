/*
 * Collects shipping details (name, phone, address and area) for redeeming a product and hands them
 * to a DialogShopInfoListener. With a non-zero status, the four fields are filled from the given
 * address bean before the dialog shows; status 0 starts them blank. Submitting checks the fields
 * and then calls the listener. onClick never dismisses the dialog, so closing it after a valid
 * submit is up to the caller.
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
import com.calrorio.read.mode.bean.IntegralDetailBean;

/**
 * 兑换商品-信息提交弹窗
 */

public class DialogShopInfoView extends BaseDialog<DialogShopInfoView> {
    @BindView(R.id.et_dialog_name)
    EditText etDialogName;
    @BindView(R.id.et_dialog_phone)
    EditText etDialogPhone;
    @BindView(R.id.et_dialog_address)
    EditText etDialogAddress;
    @BindView(R.id.et_dialog_area)
    EditText etDialogArea;

    private IntegralDetailBean.AddressResBean mBean;
    /**
     * Zero means nothing is prefilled. Any other value makes setUiBeforShow read mBean, so a
     * non-zero status must come with a non-null bean.
     */
    private int mStatus;
    private DialogShopInfoListener mDialogShopInfoListener;

    public DialogShopInfoView(int status, IntegralDetailBean.AddressResBean bean, Context context) {
        super(context);
        mBean = bean;
        mStatus = status;
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_shop_info, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        if (mStatus != 0) {
            etDialogName.setText(mBean.getName());
            // Putting the cursor at the end of the prefilled text lets the user add to it straight
            // away. The same is done for each of the four fields.
            etDialogName.setSelection(etDialogName.getText().toString().length());
            etDialogPhone.setText(mBean.getTel());
            etDialogPhone.setSelection(etDialogPhone.getText().toString().length());
            etDialogAddress.setText(mBean.getAddress());
            etDialogAddress.setSelection(etDialogAddress.getText().toString().length());
            etDialogArea.setText(mBean.getArea());
            etDialogArea.setSelection(etDialogArea.getText().toString().length());
        }
    }

    @OnClick(R.id.btn_duihuan)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_duihuan:
                String name = etDialogName.getText().toString();
                String area = etDialogArea.getText().toString();
                String tel = etDialogPhone.getText().toString();
                String address = etDialogAddress.getText().toString();
                // Area is not checked and may be submitted empty. Name, phone and address must
                // each be non-empty, and the text is not trimmed, so a value made only of spaces
                // passes.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel) || TextUtils.isEmpty(address)) {
                    ToastUtils.showShort(R.string.dialog_shop_tv_null);
                } else {
                    // With no listener set, valid input is dropped silently and the dialog stays
                    // open.
                    if (mDialogShopInfoListener != null) {
                        mDialogShopInfoListener.onShopInfo(name, area, tel, address);
                    }
                }

                break;
            default:
        }
    }


    public void setDialogShopInfoListener(DialogShopInfoListener dialogShopInfoListener) {
        mDialogShopInfoListener = dialogShopInfoListener;
    }

    public void showDialog() {
        show(R.style.My_Dialog_Animation);
    }


    public interface DialogShopInfoListener {
        /**
         * 成功回调
         */
        void onShopInfo(String name, String area, String phone, String address);

    }

}
