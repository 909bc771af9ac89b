package com.calrorio.read.mode.callback;

import android.content.Context;
import android.view.View;

import com.calrorio.read.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state that shows the loading_progress layout, a spinner.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loading_progress;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // A tap while loading is consumed, so it never starts a second load.
        return true;
    }
}
