/*
 * Defines a LoadSir empty-state page built from loading_empty; returning true from onReloadEvent
 * consumes its taps instead of triggering a reload.
 */
package com.calrorio.read.ui.activity;

import android.content.Context;
import android.view.View;

import com.calrorio.read.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loading_empty;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
