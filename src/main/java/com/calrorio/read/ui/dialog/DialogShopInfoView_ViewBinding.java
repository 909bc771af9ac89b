/*
 * Connects DialogShopInfoView to its layout by finding the four EditTexts and the redeem button by
 * id, and sends the button's clicks to the dialog's onClick. unbind clears these references and
 * the click listener so the dialog's views can be released. It works only once per instance.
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

public class DialogShopInfoView_ViewBinding implements Unbinder {
    private DialogShopInfoView target;

    private View viewBtnDuihuan;

    @UiThread
    public DialogShopInfoView_ViewBinding(DialogShopInfoView target) {
        // Given only the dialog, the ids are looked up in its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogShopInfoView_ViewBinding(final DialogShopInfoView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not an EditText, so binding stops
        // at the first mismatch.
        target.etDialogName = Utils.findRequiredViewAsType(source, R.id.et_dialog_name, "field 'etDialogName'", EditText.class);
        target.etDialogPhone = Utils.findRequiredViewAsType(source, R.id.et_dialog_phone, "field 'etDialogPhone'", EditText.class);
        target.etDialogAddress = Utils.findRequiredViewAsType(source, R.id.et_dialog_address, "field 'etDialogAddress'", EditText.class);
        target.etDialogArea = Utils.findRequiredViewAsType(source, R.id.et_dialog_area, "field 'etDialogArea'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_duihuan, "method 'onClick'");
        viewBtnDuihuan = view;
        // The debouncing listener ignores a tap that follows another too closely, so a quick
        // double tap does not call the listener twice in a row.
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
        DialogShopInfoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later call to unbind hits the check above and throws.
        this.target = null;

        target.etDialogName = null;
        target.etDialogPhone = null;
        target.etDialogAddress = null;
        target.etDialogArea = null;

        viewBtnDuihuan.setOnClickListener(null);
        viewBtnDuihuan = null;
    }
}
