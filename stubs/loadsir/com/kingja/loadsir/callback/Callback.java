// Small stand-in for the LoadSir library (com.kingja.loadsir): one load state (loading, empty, error...) shown as a layout.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public abstract class Callback implements Serializable {

    public Callback() {
    }

    /** The layout resource of this state. */
    protected abstract int onCreateView();

    /** Called on a tap on this state's view; true consumes the tap, false lets the reload listener run. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Used by LoadLayout, which lives in another package. */
    public final int layoutId() {
        return onCreateView();
    }

    /** Used by LoadLayout, which lives in another package. */
    public final boolean consumeTap(Context context, View view) {
        return onReloadEvent(context, view);
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
