/*
 * Binds DialogSignView's message TextView and close icon from the layout, and sends close-icon
 * clicks to the dialog's onClick. unbind sets the field to null and removes the listener, and it
 * throws if called a second time.
 */
package com.calrorio.read.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.read.R;

public class DialogSignView_ViewBinding implements Unbinder {
    private DialogSignView target;

    private View viewIvClose;

    @UiThread
    public DialogSignView_ViewBinding(DialogSignView target) {
        // When no root view is given, the ids are looked up in the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogSignView_ViewBinding(final DialogSignView target, View source) {
        this.target = target;

        View view;
        // Throws if tv_msg is missing or is not a TextView, so the message field is non-null once
        // the constructor finishes.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewIvClose = view;
        // The debouncing listener drops a quick second tap on the close icon before it reaches
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogSignView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the dialog's tvMsg is null, so no code that reads it may run after unbind.
        target.tvMsg = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
