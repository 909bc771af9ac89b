/*
 * Renders the featured page as a vertical run of sections, each laid out by its numeric type: 1 is
 * a four-column grid, 2 a vertical list, 3 a two-column grid, 4 a horizontal strip, 5 an image
 * banner, and anything else an empty row. For the four list kinds, convert sets a title that opens
 * BookListActivity and builds a fresh ChoicenessChildItemAdapter over the list
 * SystemUtil.onClickHuan returns for the content and a per-kind count. tv_more replaces that list
 * with a new call. Item and banner clicks open DetailsActivity by article id, and a banner entry
 * without one falls back to its link.
 */
package com.calrorio.read.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.calrorio.read.R;
import com.calrorio.read.mode.bean.ChoicenessBean;
import com.calrorio.read.ui.activity.BookListActivity;
import com.calrorio.read.ui.activity.DetailsActivity;
import com.calrorio.read.ui.activity.WebViewActivity;
import com.calrorio.read.utils.SystemUtil;
import com.calrorio.read.view.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选
 */
public class ChoicenessChildAdapter extends BaseQuickAdapter<ChoicenessBean.ResPosBean, BaseViewHolder> {

    /**
     * View-type ids handed to MultiTypeDelegate; each is matched to a section type in getItemType
     * and to a layout registered in the constructor.
     */
    private static final int TYPE_RV_GRID = 99;
    public static final int TYPE_RV_LIST = 100;
    private static final int TYPE_RV_GRID3 = 101;
    private static final int TYPE_RV_HOR = 102;
    private static final int TYPE_IMG = 103;
    private static final int TYPE_EMPTY = 104;

    /**
     * Image URLs for a banner row; one list is held by the adapter and is cleared and refilled on
     * each banner bind.
     */
    private List<String> mBannerList = new ArrayList<>();

    public ChoicenessChildAdapter(@Nullable List<ChoicenessBean.ResPosBean> data) {
        super(data);
        // The delegate is set first because the registerItemType calls below go through
        // getMultiTypeDelegate.
        setMultiTypeDelegate(new MultiTypeDelegate<ChoicenessBean.ResPosBean>() {
            @Override
            protected int getItemType(ChoicenessBean.ResPosBean resPosBean) {
                // Example: a section with type 4 maps to TYPE_RV_HOR, while type 0 or 6 falls
                // through to TYPE_EMPTY.
                if (resPosBean.getType() == 1) {
                    return TYPE_RV_GRID3;
                } else if (resPosBean.getType() == 2) {
                    return TYPE_RV_LIST;
                } else if (resPosBean.getType() == 3) {
                    return TYPE_RV_GRID;
                } else if (resPosBean.getType() == 4) {
                    return TYPE_RV_HOR;
                } else  if (resPosBean.getType() == 5) {
                    return TYPE_IMG;
                }else {
                    return TYPE_EMPTY;
                }
            }
        });

        // The list, four-column and horizontal kinds share adapter_choiceness_child_rv and differ
        // only in the layout manager and child item layout set in convert; the two-column kind has
        // its own grid2 layout.
        getMultiTypeDelegate()
                .registerItemType(TYPE_RV_GRID, R.layout.adapter_choiceness_child_grid2)
                .registerItemType(TYPE_RV_LIST, R.layout.adapter_choiceness_child_rv)
                .registerItemType(TYPE_RV_GRID3, R.layout.adapter_choiceness_child_rv)
                .registerItemType(TYPE_RV_HOR, R.layout.adapter_choiceness_child_rv)
                .registerItemType(TYPE_IMG, R.layout.adapter_choiceness_child_img)
                .registerItemType(TYPE_EMPTY, R.layout.adapter_choiceness_child_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChoicenessBean.ResPosBean item) {
        RecyclerView rv = null;
        // Banner and empty rows have no recycler or title, so only the four list kinds look them
        // up and rv stays null otherwise.
        if (helper.getItemViewType() != TYPE_IMG && helper.getItemViewType() != TYPE_EMPTY) {
            rv = helper.getView(com.xj.read.R.id.recyclerView);
            helper.setText(R.id.tv_title, item.getTitle());
            // The section title opens the section's full list ("more").
            helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The section's title and id are passed so BookListActivity can show that
                    // section's full list.
                    Intent intent = new Intent(mContext, BookListActivity.class);
                    intent.putExtra(BookListActivity.TITLE, item.getTitle());
                    intent.putExtra(BookListActivity.ID, item.getId());
                    mContext.startActivity(intent);
                }
            });
        }

        switch (helper.getItemViewType()) {
            case TYPE_RV_GRID:
                // Returns without binding anything more if the layout has no recyclerView.
                if (rv == null) return;
                // With four entries back, a count of 4 in two grid columns fills two rows of two.
                final List<ChoicenessBean.ResPosBean.ContentBean> gridItems = SystemUtil.onClickHuan(item.getContent(), 4);
                rv.setLayoutManager(new GridLayoutManager(mContext, 2));
                // item.getType() is passed so the child adapter binds this kind's fields, here
                // type 3: title, description and author.
                final ChoicenessChildItemAdapter adapterGrid = new ChoicenessChildItemAdapter(item.getType(), R.layout.adapter_choiceness_child_item_grid, gridItems);
                rv.setAdapter(adapterGrid);
                adapterGrid.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads from adapterGrid rather than the captured gridItems, because tv_more
                        // replaces that adapter's data.
                        startDetailsActivity(adapterGrid.getData().get(position).getArticleid());
                    }
                });
                // Each bind sets a new listener tied to this bind's adapter and item, replacing
                // the one left on a recycled row.
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // setNewData swaps the child adapter's list and refreshes it, without
                        // rebuilding the layout manager.
                        adapterGrid.setNewData(SystemUtil.onClickHuan(item.getContent(), 4));
                    }
                });
                break;
            case TYPE_RV_LIST:
                if (rv == null) return;
                // Three entries per list section, laid out vertically; child type 2 also shows
                // keyword tags.
                final List<ChoicenessBean.ResPosBean.ContentBean> listItems = SystemUtil.onClickHuan(item.getContent(), 3);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                final ChoicenessChildItemAdapter adapterList = new ChoicenessChildItemAdapter(item.getType(), R.layout.adapter_choiceness_child_item_list, listItems);
                rv.setAdapter(adapterList);
                adapterList.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startDetailsActivity(adapterList.getData().get(position).getArticleid());
                    }
                });
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapterList.setNewData(SystemUtil.onClickHuan(item.getContent(), 3));
                    }
                });
                break;
            case TYPE_RV_GRID3:
                if (rv == null) return;
                // Eight entries in four columns give two rows of four.
                final List<ChoicenessBean.ResPosBean.ContentBean> grid3Items = SystemUtil.onClickHuan(item.getContent(), 8);
                rv.setLayoutManager(new GridLayoutManager(mContext, 4));
                final ChoicenessChildItemAdapter adapterGrid3 = new ChoicenessChildItemAdapter(item.getType(), R.layout.adapter_choiceness_child_item_grid3, grid3Items);
                rv.setAdapter(adapterGrid3);
                adapterGrid3.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startDetailsActivity(adapterGrid3.getData().get(position).getArticleid());
                    }
                });
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapterGrid3.setNewData(SystemUtil.onClickHuan(item.getContent(), 8));
                    }
                });
                break;
            case TYPE_RV_HOR:
                if (rv == null) return;
                final List<ChoicenessBean.ResPosBean.ContentBean> horItems = SystemUtil.onClickHuan(item.getContent(), 4);
                // The horizontal strip takes four entries and scrolls sideways; child type 4 shows
                // a score and a rating bar.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(manager);
                final ChoicenessChildItemAdapter adapterHor = new ChoicenessChildItemAdapter(item.getType(), R.layout.adapter_choiceness_child_item_hor, horItems);
                rv.setAdapter(adapterHor);
                adapterHor.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startDetailsActivity(adapterHor.getData().get(position).getArticleid());
                    }
                });
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapterHor.setNewData(SystemUtil.onClickHuan(item.getContent(), 4));
                    }
                });
                break;
            case TYPE_IMG:
                // Cleared first because all banner rows share this list, which would otherwise
                // still hold the previous row's images.
                mBannerList.clear();
                Banner banner = helper.getView(R.id.banner_item_img);
                for (int i = 0; i < item.getContent().size(); i++) {
                    mBannerList.add(item.getContent().get(i).getImage());
                }
                // start() runs only after images, loader and click listener are set; each URL is
                // loaded through GlideImageLoader.
                banner.setImages(mBannerList)
                        .setImageLoader(new GlideImageLoader())
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // An article id of 0 means no book to open. The entry's link then
                                // opens in WebViewActivity if it is non-empty, and with neither
                                // the click does nothing.
                                if (item.getContent().get(position).getArticleid() != 0) {
                                    startDetailsActivity(item.getContent().get(position).getArticleid());
                                } else {
                                    if (!TextUtils.isEmpty(item.getContent().get(position).getLink())) {
                                        Intent intent = new Intent(mContext, WebViewActivity.class);
                                        intent.putExtra(WebViewActivity.URL, item.getContent().get(position).getLink());
                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                        })
                        .start();
                break;
            // Empty sections show their layout as inflated; nothing is bound.
            case TYPE_EMPTY:

                break;
        }
    }

    /**
     * Shared by every list kind and the banner; it puts the article id under
     * DetailsActivity.BOOKID and starts the activity from the adapter's context.
     */
    protected void startDetailsActivity(int articleId) {
        Intent intent = new Intent();
        intent.setClass(mContext, DetailsActivity.class);
        intent.putExtra(DetailsActivity.BOOKID, articleId);
        mContext.startActivity(intent);
    }
}
