// Small stand-in for the FlycoDialog library (com.flyco.dialog): an android Dialog whose content view the subclass builds.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Builds the content view; called once, when the dialog is first shown. */
    public abstract View onCreateView();

    /** Called right after onCreateView, before the dialog appears. */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setUiBeforShow();
    }

    /** Shows the dialog with the given window animation style. */
    public void show(int animStyle) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(animStyle);
        }
        show();
    }
}
