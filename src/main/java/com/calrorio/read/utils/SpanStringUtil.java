/*
 * Colors every non-overlapping match of a keyword inside a string.
 */
package com.calrorio.read.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Keyword highlighting.
 */
public class SpanStringUtil {

    /**
     * text with every occurrence of keyword in color; an empty keyword leaves text plain.
     */
    public static CharSequence updateTextColor(String text, int color, String keyword) {
        if (text == null) return "";
        // Needed because indexOf("") finds a match at every start, so an empty keyword would loop
        // forever.
        if (TextUtils.isEmpty(keyword)) return text;
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search begins after this match, so overlapping hits are skipped: "aaa" with
            // keyword "aa" colors only 0 to 2.
            start = text.indexOf(keyword, end);
        }
        return spannable;
    }
}
