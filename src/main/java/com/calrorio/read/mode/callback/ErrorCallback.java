package com.calrorio.read.mode.callback;

import com.calrorio.read.R;
import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state that shows the loading_error layout. A tap is not consumed, so it reaches the
 * reload listener registered in the base activity or fragment.
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loading_error;
    }
}
