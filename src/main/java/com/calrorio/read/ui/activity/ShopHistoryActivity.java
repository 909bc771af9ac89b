/*
 * Lists the user's exchange history. initData asks ServerApi for the shop purchase history, and
 * the reply moves the screen into a success, empty or error state. A successful, non-empty result
 * becomes the adapter's data. The inner adapter shows each record's cover, name, price with a
 * points suffix and creation time, plus a status badge whose text and colours depend on whether
 * order_status is 1.
 */
package com.calrorio.read.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.mode.bean.IntefralSpBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.utils.GlideAppUtil;
import com.noober.background.drawable.DrawableCreator;
import com.xj.read.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 兑换记录
 */
public class ShopHistoryActivity extends BaseActivtiy {

    @BindView(R.id.title_txt)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts with no data; each successful load replaces the whole list with setNewData.
     */
    private ShopHistoryAdapter shopHistoryAdapter;


    @Override
    protected void initLoadBefore() {
        // The loading state covers the list until the request reports back.
        showLoading(recyclerView);
        title.setText(getString(com.calrorio.read.R.string.integral_tv_history));
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopHistoryAdapter = new ShopHistoryAdapter(null);
        recyclerView.setAdapter(shopHistoryAdapter);
    }

    @Override
    protected int getLayoutId() {
        return com.calrorio.read.R.layout.activity_shop_history;
    }

    @Override
    protected void initData() {
        // compose(bindToLife()) applies the base activity's lifecycle transformer to the request
        // before subscribing.
        ServerApi.getShopPurchaseHistory().compose(bindToLife()).subscribe(new Observer<HttpResponse<IntefralSpBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResponse<IntefralSpBean> httpResponse) {
                // Only code 1 with at least one record counts as success. Code 1 with an empty
                // list, or any other code, shows the empty state rather than the error state.
                if (httpResponse.getCode() == 1 && httpResponse.getData().getResult().size() > 0) {
                    showSuccess();
                    List<IntefralSpBean.ResultBean> result = httpResponse.getData().getResult();
                    shopHistoryAdapter.setNewData(result);
                } else {
                    showEmpty();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures arrive here and show the error state, not the empty
                // one.
                showError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }

    /**
     * A non-static inner class, so convert can call the activity's getString for the status
     * labels.
     */
    private class ShopHistoryAdapter extends BaseQuickAdapter<IntefralSpBean.ResultBean, BaseViewHolder> {

        public ShopHistoryAdapter(@Nullable List<IntefralSpBean.ResultBean> data) {
            super(com.calrorio.read.R.layout.adapter_shop_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntefralSpBean.ResultBean item) {
            ImageView iv_item_img = helper.getView(com.calrorio.read.R.id.iv_item_img);
            GlideAppUtil.loadImage(mContext, item.getCover(), com.calrorio.read.R.mipmap.default_cover, iv_item_img);
            // Price is shown as the number followed by the points string, so a price of 50 shows
            // as 50 plus that suffix.
            helper.setText(com.calrorio.read.R.id.tv_item_name, item.getName()).setText(com.calrorio.read.R.id.tv_item_jifen, item.getPrice() + mContext.getString(com.calrorio.read.R.string.integral_tv_jifen)).setText(com.calrorio.read.R.id.tv_item_time, item.getCreated_at());
            TextView tv_item_lingqu = helper.getView(com.calrorio.read.R.id.tv_item_lingqu);
            // order_status 1 gets a red badge with white text and the shop_yifahuo label. Every
            // other value, including 0 or unknown codes, gets a light badge with dark text and
            // shop_weifahuo.
            if (item.getOrder_status() == 1) {
                // A new background with 6dp rounded corners is built on each bind. Both branches
                // set text, colour and background, so a recycled row never keeps the look of the
                // item it showed before.
                Drawable drawable = new DrawableCreator.Builder()
                        .setCornersRadius(SizeUtils.dp2px(6f))
                        .setSolidColor(ContextCompat.getColor(mContext, com.calrorio.read.R.color.red_e2))
                        .build();
                tv_item_lingqu.setText(getString(com.calrorio.read.R.string.shop_yifahuo));
                tv_item_lingqu.setTextColor(ContextCompat.getColor(mContext, com.calrorio.read.R.color.white));
                tv_item_lingqu.setBackground(drawable);
            } else {
                Drawable drawable = new DrawableCreator.Builder()
                        .setCornersRadius(SizeUtils.dp2px(6f))
                        .setSolidColor(ContextCompat.getColor(mContext, com.calrorio.read.R.color.white_cc))
                        .build();
                tv_item_lingqu.setText(getString(com.calrorio.read.R.string.shop_weifahuo));
                tv_item_lingqu.setTextColor(ContextCompat.getColor(mContext, com.calrorio.read.R.color.black_66));
                tv_item_lingqu.setBackground(drawable);
            }
        }
    }
}
