/*
 * Shows one good from the points shop and lets the user exchange points for it. The id, price and
 * balance arrive as intent extras. The presenter loads the good's details, which setShopDetail
 * turns into a list of images under a header that holds the decoded description. The exchange
 * button works only after the details arrive; it checks the price against the balance and collects
 * delivery details in a dialog before asking the presenter to buy. A successful purchase closes
 * the screen, and onSubscribe and onComplete show and hide a loading dialog around presenter
 * calls.
 */
package com.calrorio.read.ui.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.app.GlideApp;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.IntegralDetailBean;
import com.calrorio.read.mode.contract.IntegralDetailContract;
import com.calrorio.read.mode.presenter.IntegralDetailPresenter;
import com.calrorio.read.ui.dialog.DialogShopInfoView;
import com.calrorio.read.ui.dialog.LoadingDialog;
import com.calrorio.read.view.TransformationUtils;
import com.xj.read.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class IntegralDetailActivity extends BaseActivtiy<IntegralDetailPresenter> implements IntegralDetailContract.View {

    public static final String ID = "id";
    public static final String PRICE = "price";
    public static final String INTEGRAL = "integral";
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.calrorio.read.R.id.view_title_line)
    View titleLine;

    private IntegralDetailAdapter integralDetailAdapter;
    private View headerView;
    private TextView tvSpInfo;
    private int mId;
    private int mPrice;
    private int mIntegral;
    /**
     * Null until the details load; the exchange button does nothing while it is null.
     */
    private IntegralDetailBean data;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return com.calrorio.read.R.layout.activity_integral_detail;
    }

    @Override
    protected void initData() {
        // Needs mId from initLoadBefore and the presenter created in initView, so both must run
        // before this call.
        mPresenter.getShopDetail(mId);

    }

    @Override
    protected void initLoadBefore() {
        titleLine.setVisibility(View.GONE);
        titleTxt.setText(getString(com.calrorio.read.R.string.integral_detail_tv_title));
        // Missing extras read as 0; when price and balance are both 0, the affordability check
        // passes.
        mId = getIntent().getIntExtra(ID, 0);
        mPrice = getIntent().getIntExtra(PRICE, 0);
        mIntegral = getIntent().getIntExtra(INTEGRAL, 0);
    }

    @Override
    protected void initView() {
        showLoading(recyclerView);
        mPresenter = new IntegralDetailPresenter();
        loadingDialog = new LoadingDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(IntegralDetailActivity.this));
        integralDetailAdapter = new IntegralDetailAdapter(null);
        // The header is inflated without a parent and added to the adapter, so it stays above the
        // images and tvSpInfo can be filled in later.
        headerView = LayoutInflater.from(this).inflate(com.calrorio.read.R.layout.view_rv_header_integral, null);
        tvSpInfo = headerView.findViewById(com.calrorio.read.R.id.tv_sp_info);
        integralDetailAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(integralDetailAdapter);
    }

    @OnClick({R.id.title_back, com.calrorio.read.R.id.btn_duihuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case com.calrorio.read.R.id.btn_duihuan:
                if (data != null) {
                    TdStatistic.onEvent(TdStatistic.INTEGRAL_DETAILS_DH_CLICK);

                    // A price above the balance, for example 500 against 300, stops here with a
                    // toast; an equal price is allowed.
                    if (mPrice > mIntegral) {
                        ToastUtils.showShort(com.calrorio.read.R.string.integral_tv_jifenbuzu);
                        return;
                    }
                    // The dialog receives the good's address status and address data, and returns
                    // name, phone, address and code to the purchase call.
                    DialogShopInfoView dialogShopInfoView = new DialogShopInfoView(data.getAddress_status(),
                            data.getAddress_res(), this);
                    dialogShopInfoView.setDialogShopInfoListener(new DialogShopInfoView.DialogShopInfoListener() {
                        @Override
                        public void onShopInfo(String name, String phone, String address, String code) {
                            mPresenter.getShopPurchase(mId, name, phone, address, code);
                        }
                    });
                    dialogShopInfoView.showDialog();
                }
                break;
        }
    }

    @Override
    public void setShopDetail(IntegralDetailBean integralDetailBean) {
        data = integralDetailBean;
        List<String> image = integralDetailBean.getImage();
        integralDetailAdapter.setNewData(image);

        // An empty description hides the header text. Otherwise the text arrives URL-encoded and
        // is decoded as UTF-8, so plus signs become spaces.
        if (TextUtils.isEmpty(integralDetailBean.getDesc())) {
            tvSpInfo.setVisibility(View.GONE);
        } else {
            tvSpInfo.setVisibility(View.VISIBLE);
            try {
                tvSpInfo.setText(URLDecoder.decode(integralDetailBean.getDesc(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this branch should not run; if it did, the text
                // would keep its earlier value.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setShopPurchase() {
        TdStatistic.onEvent(TdStatistic.INTEGRAL_DETAILS_DH_SUC);
        finish();
    }

    @Override
    public void onSubscribe() {
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }

    class IntegralDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public IntegralDetailAdapter(@Nullable List<String> data) {
            super(com.calrorio.read.R.layout.adapter_integral_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView iv_item = helper.getView(com.calrorio.read.R.id.iv_item);
            // Each image skips the memory cache, and default_banner is shown both while loading
            // and when loading fails.
            GlideApp.with(mContext).load(item)
                    .placeholder(com.calrorio.read.R.mipmap.default_banner)
                    .error(com.calrorio.read.R.mipmap.default_banner)
                    .skipMemoryCache(true)
                    .into(new TransformationUtils(iv_item));

        }
    }

}
