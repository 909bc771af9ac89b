/*
 * Runs a recharge screen that buys through Google Play billing with BillingProcessor. Pay options
 * from the presenter fill a two-column grid in which items are flagged with opt. Tapping the
 * redeem button buys the flagged item's id, and a finished purchase sends its token to the
 * presenter. When the presenter replies through setGooglePay, the purchase is consumed and a
 * success event is posted. The screen then either offers email binding or closes, and the billing
 * processor lives from initLoadBefore until onDestroy.
 */
package com.calrorio.read.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrorio.read.R;
import com.calrorio.read.app.App;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.mode.bean.PayConfigBean;
import com.calrorio.read.mode.contract.RechargeContract;
import com.calrorio.read.mode.presenter.RechargePresenter;
import com.calrorio.read.ui.adapter.RechargeAdapter;
import com.calrorio.read.ui.dialog.DialogBoundPhoneView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivtiy<RechargePresenter> implements RechargeContract.View {

    @BindView(com.xj.read.R.id.title_txt)
    TextView titleTxt;

    @BindView(com.xj.read.R.id.recyclerView)
    RecyclerView recyclerView;
    //加载动画
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    private RechargeAdapter rechargeAdapter;

    /**
     * Passed as the license key argument when the BillingProcessor is built in initLoadBefore.
     */
    private String token = "YOUR_LICENSE_KEY";

    private String merchantid = "YOUR_MERCHANT_ID";
    /**
     * Id of the option bought last; it stays 0 until initPay finds a flagged item.
     */
    private int id = 0;
    private BillingProcessor bp;
    /**
     * Set to true only by setBoundEmail; setGooglePay reads it to decide whether the binding
     * dialog appears.
     */
    private boolean isBindEmail = false;

    @Override
    protected void initLoadBefore() {
        showLoading(llLoading);
        titleTxt.setText(getString(R.string.pay_tv_title));
        bp = new BillingProcessor(this, token, merchantid, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                // The purchase token and product id go to the presenter, whose answer comes back
                // through setGooglePay.
                String token = details.purchaseInfo.purchaseData.purchaseToken;
                mPresenter.getGooglePay(token,productId);
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
            }

            @Override
            public void onBillingInitialized() {
            }
        });
    }

    @Override
    protected void initView() {
        // initData and the purchase callback both call mPresenter, so they depend on this
        // assignment having been made first.
        mPresenter = new RechargePresenter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        rechargeAdapter = new RechargeAdapter(null);
        recyclerView.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PayConfigBean.ResultBean> data = rechargeAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    // Items are matched by id, not index, so every entry that shares the tapped
                    // item's id is flagged and all others are cleared. For example, with ids 5, 6,
                    // 7, tapping position 2 flags only the item with id 7.
                    if (data.get(i).getId() == data.get(position).getId()) {
                        data.get(i).setOpt(true);
                    } else {
                        data.get(i).setOpt(false);
                    }
                }
                // A full refresh redraws both the newly flagged cell and the one flagged before.
                rechargeAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initData() {
        mPresenter.getPayConfig();
        mPresenter.getBoundEmail(Constant.MIMEI);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @OnClick({com.xj.read.R.id.title_back, R.id.btn_duihuan})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xj.read.R.id.title_back:
                finish();
                break;
            case R.id.btn_duihuan:
                //点击兑换
                initPay();
                break;
        }
    }

    /**
     * 调起谷歌支付
     */
    private void initPay() {
        List<PayConfigBean.ResultBean> data = rechargeAdapter.getData();
        // If several items are flagged the last one wins; if none is flagged, id keeps its earlier
        // value.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isOpt()) {
                id = data.get(i).getId();
            }
        }
        // The product id sent to Play is the option's numeric id as text, so 7 becomes "7".
        bp.purchase(RechargeActivity.this, String.valueOf(id));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor handles its own results; only requests it does not recognise go on
        // to the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setPayConfig(List<PayConfigBean.ResultBean> data) {
        // The first option starts out selected, so the redeem button has a target before any tap.
        data.get(0).setOpt(true);
        rechargeAdapter.setNewData(data);
    }

    @Override
    public void setGooglePay(String purchaseToken) {
        // Consuming the purchase allows the same product to be bought again.
        bp.consumePurchase(purchaseToken);
        EventBus.getDefault().post(new String[]{"充值成功"});
        // Asks App to remove DealHistoryActivity from its activity list.
        App.removeActivity(DealHistoryActivity.class);
        if (isBindEmail){
            // In this dialog, save opens login and then closes the screen; cancel only closes it.
            DialogBoundPhoneView dialogBoundPhoneView = new DialogBoundPhoneView(this);
            dialogBoundPhoneView.setDialogAddShelfListener(new DialogBoundPhoneView.DialogAddShelfListener() {
                @Override
                public void onSaveClick() {
                    startLoginActivity();
                    finish();
                }

                @Override
                public void onCancelClick() {
                    finish();
                }
            });
            dialogBoundPhoneView.showDialog();
        }else {
            finish();
        }
    }

    @Override
    public void setBoundEmail() {
        isBindEmail = true;
    }

    @Override
    public void onDestroy() {
        if (bp != null) {
            // Releases the billing service connection before the activity is torn down.
            bp.release();
        }
        super.onDestroy();
    }

    @Override
    public void onSubscribe() {

    }

    @Override
    public void onComplete() {

    }
}
