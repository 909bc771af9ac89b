// Small stand-in for the FlycoDialog library (com.flyco.dialog): an alert with a message and buttons.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class MaterialDialog extends BaseDialog<MaterialDialog> {

    private String content;
    private String[] btnTexts = new String[0];
    private OnBtnClickL[] btnClickLs = new OnBtnClickL[0];

    public MaterialDialog(Context context) {
        super(context);
    }

    public MaterialDialog content(String content) {
        this.content = content;
        return this;
    }

    /** Button texts, left to right. */
    public MaterialDialog btnText(String... texts) {
        btnTexts = texts;
        return this;
    }

    /** Listeners by button position; a button without one dismisses the dialog. */
    public void setOnBtnClickL(OnBtnClickL... ls) {
        btnClickLs = ls;
    }

    @Override
    public View onCreateView() {
        float dp = mContext.getResources().getDisplayMetrics().density;
        FrameLayout frame = new FrameLayout(mContext);
        frame.setPadding((int) (32 * dp), 0, (int) (32 * dp), 0);
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * dp);
        box.setBackground(background);
        frame.addView(box);

        TextView message = new TextView(mContext);
        message.setText(content);
        message.setTextColor(Color.DKGRAY);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setPadding((int) (20 * dp), (int) (24 * dp), (int) (20 * dp), (int) (24 * dp));
        box.addView(message);

        LinearLayout buttons = new LinearLayout(mContext);
        box.addView(buttons);
        for (int i = 0; i < btnTexts.length; i++) {
            final int index = i;
            TextView button = new TextView(mContext);
            button.setText(btnTexts[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(Color.rgb(0x21, 0x96, 0xF3));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setPadding(0, (int) (14 * dp), 0, (int) (14 * dp));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < btnClickLs.length && btnClickLs[index] != null) {
                        btnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return frame;
    }

    /**
     * The body is empty because onCreateView already applies the message, the button texts and the
     * listeners, which the library's dialogs set in this step.
     */
    @Override
    public void setUiBeforShow() {
    }
}
