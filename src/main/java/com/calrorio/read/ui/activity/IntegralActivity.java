/*
 * Shows the user's points balance and a shop of goods grouped by category, both loaded in one
 * server request. The loading view is shown first. The response then either fills the screen
 * through initInfo or switches to an empty or error state, and each category row holds its own
 * three-column grid of goods. Tapping a good opens IntegralDetailActivity with the good's id and
 * price and the current balance, which the detail screen uses to check whether the user can afford
 * the exchange.
 */
package com.calrorio.read.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.IntegralBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.ui.adapter.IntegralAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class IntegralActivity extends BaseActivtiy {
    @BindView(com.xj.read.R.id.title_txt)
    TextView titleTxt;
    @BindView(com.xj.read.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_jifen)
    TextView tvJiFen;
    @BindView(R.id.view_title_line)
    View titleLine;

    /**
     * Set when the shop list arrives; the goods click handler reads the balance from it.
     */
    private IntegralBean mIntegralBean;
    private IntegralTitleAdapter integralTitleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initData() {
        // onSubscribe does nothing here, because the loading view was already shown in
        // initLoadBefore.
        ServerApi.getShopList()
                .compose(bindToLife())
                .subscribe(new Observer<HttpResponse<IntegralBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<IntegralBean> integralBeanHttpResponse) {
                        // Only code 1 counts as success; any other code shows the empty state
                        // instead of partial data.
                        if (integralBeanHttpResponse.getCode() == 1) {
                            IntegralBean data = integralBeanHttpResponse.getData();
                            showSuccess();
                            initInfo(data);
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

                    }
                });
    }

    @Override
    protected void initLoadBefore() {
        showLoading(llLoading);
        titleLine.setVisibility(View.GONE);
        titleTxt.setText(getString(R.string.integral_tv_title));
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(IntegralActivity.this));
        // The list starts with no rows and is filled once the shop list arrives.
        integralTitleAdapter = new IntegralTitleAdapter(null);
        recyclerView.setAdapter(integralTitleAdapter);
    }

    private void initInfo(IntegralBean integralBean) {
        // The bean is stored before the rows are set, so any good the user can tap already has a
        // balance to pass on.
        mIntegralBean = integralBean;
        // The balance is shown as the number followed by the points unit string, for example 120
        // plus that suffix.
        tvJiFen.setText(integralBean.getResult().getIntegral() + getString(R.string.app_moeny_jifen));
        integralTitleAdapter.setNewData(integralBean.getResult().getGoods());
    }

    @OnClick({com.xj.read.R.id.title_back, R.id.tv_jifen_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xj.read.R.id.title_back:
                finish();
                break;
            case R.id.tv_jifen_history:
                // Logs the click as a statistics event before opening the exchange history.
                TdStatistic.onEvent(TdStatistic.INTEGRAL_DH_CLICK);
                startActivity(new Intent(this, ShopHistoryActivity.class));
                break;
        }
    }

    class IntegralTitleAdapter extends BaseQuickAdapter<IntegralBean.ResultBean.GoodsBeanX,
            BaseViewHolder> {

        public IntegralTitleAdapter(@Nullable List<IntegralBean.ResultBean.GoodsBeanX> data) {
            super(R.layout.adapter_integral_title, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final IntegralBean.ResultBean.GoodsBeanX item) {
            helper.setText(R.id.tv_item_title, item.getGoods_type());
            RecyclerView goods_recycler = helper.getView(com.xj.read.R.id.recyclerView);
            // Every bind creates a new three-per-line grid and adapter for the row, so a recycled
            // row never keeps the previous category's goods.
            goods_recycler.setLayoutManager(new GridLayoutManager(IntegralActivity.this, 3));
            final IntegralAdapter integralAdapter = new IntegralAdapter(item.getGoods());
            goods_recycler.setAdapter(integralAdapter);

            integralAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // mData is the outer category list, while position indexes the inner grid. The
                    // id and price therefore come from that grid's own data.
                    if (mData != null) {
                        Intent intent = new Intent(mContext, IntegralDetailActivity.class);
                        intent.putExtra(IntegralDetailActivity.ID, integralAdapter.getData().get(position).getId());
                        intent.putExtra(IntegralDetailActivity.PRICE, integralAdapter.getData().get(position)
                                .getPrice());
                        intent.putExtra(IntegralDetailActivity.INTEGRAL, mIntegralBean.getResult()
                                .getIntegral());
                        startActivity(intent);
                    }
                }
            });

        }
    }


}
