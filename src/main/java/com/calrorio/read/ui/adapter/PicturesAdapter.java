/*
 * Provides one adapter_pictures row per string; convert sets nothing, so each row shows its layout
 * as inflated.
 */
package com.calrorio.read.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.read.R;

import java.util.List;

public class PicturesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicturesAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_pictures, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
