/*
 * Wires DialogInvitationView to its inflated layout by finding the invite EditText and the two
 * buttons by id, and sends clicks from both buttons to the dialog's onClick. unbind undoes this by
 * clearing the field and both listeners. It can run only once per binding.
 */
package com.calrorio.read.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.read.R;

public class DialogInvitationView_ViewBinding implements Unbinder {
    private DialogInvitationView target;

    private View viewBtnDialogSubmit;
    private View viewIvDialogClose;

    @UiThread
    public DialogInvitationView_ViewBinding(DialogInvitationView target) {
        // When no root view is given, the ids are looked up in the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogInvitationView_ViewBinding(final DialogInvitationView target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, so the
        // layout and the ids must stay in step.
        target.etDialogInvite = Utils.findRequiredViewAsType(source, R.id.et_dialog_invite, "field 'etDialogInvite'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_dialog_submit, "method 'onClick'");
        viewBtnDialogSubmit = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // does not send two bind requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onClick'");
        viewIvDialogClose = view;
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
        DialogInvitationView target = this.target;
        // A second call to unbind throws here instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etDialogInvite = null;

        viewBtnDialogSubmit.setOnClickListener(null);
        viewBtnDialogSubmit = null;
        viewIvDialogClose.setOnClickListener(null);
        viewIvDialogClose = null;
    }
}
