/*
 * Static helpers that work on views and windows. They show keywords as tags, pick a random subset
 * for a 换一换 refresh, put an icon beside text, and set up the status bar. The status-bar helpers
 * are meant to be used in order: setStatusBarFullTransparent replaces the decor view's system UI
 * flags, so calling StatusBarLightMode after it keeps the light flag, while the reverse order
 * loses it.
 */
package com.calrorio.read.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.calrorio.read.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View and window helpers shared by several screens.
 */
public class SystemUtil {

    /**
     * Shows the keywords as tags; no keywords hides the layout.
     */
    public static void setFlowLayoutView(final Context context, TagFlowLayout flowLayout, List<String> keywords) {
        // null and an empty list both hide the layout, and nothing is bound.
        if (keywords == null || keywords.isEmpty()) {
            flowLayout.setVisibility(View.GONE);
            return;
        }
        flowLayout.setVisibility(View.VISIBLE);
        // A new adapter on every call; TagAdapter asks getView for one TextView per keyword.
        flowLayout.setAdapter(new TagAdapter<String>(keywords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(context);
                tv.setTextColor(ContextCompat.getColor(context, R.color.red_e2));
                tv.setTextSize(10);
                // The text size of 10 is in sp, the default unit of setTextSize(float); the
                // padding of 6 dp across and 2 dp up and down is converted to pixels.
                tv.setPadding(SizeUtils.dp2px(6), SizeUtils.dp2px(2), SizeUtils.dp2px(6), SizeUtils.dp2px(2));
                tv.setText(s);
                tv.setBackgroundResource(R.drawable.sp_check_nomul);
                return tv;
            }
        });
    }

    /**
     * 换一换: a new list of at most num items picked at random from list.
     */
    public static <T> List<T> onClickHuan(List<T> list, int num) {
        // The list is copied, so the caller's list is never shuffled; null gives an empty result.
        List<T> all = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        Collections.shuffle(all);
        // For 10 items and num 6, the first 6 of the shuffled copy are copied out; for num 12, the
        // whole shuffled copy is returned. A negative num makes subList throw.
        return all.size() > num ? new ArrayList<>(all.subList(0, num)) : all;
    }

    /**
     * Puts the drawable resource on the left of the text.
     */
    public static void setTextViewLeftDrawable(TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws only within the bounds already set, so the drawable gets
            // its intrinsic size here; a null drawable clears the left slot.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Lays the content under a fully transparent status bar.
     */
    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared so that the status bar color below takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This sets the flags outright, dropping any set before, such as the light status bar
            // flag.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor has no effect unless the window draws the system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat can only make the bar translucent, not fully transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Dark status bar text and icons (Android 6.0 and later).
     */
    public static void StatusBarLightMode(Activity activity) {
        // Below Android 6.0 this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
