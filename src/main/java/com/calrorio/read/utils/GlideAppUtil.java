package com.calrorio.read.utils;

import android.content.Context;
import android.widget.ImageView;

import com.calrorio.read.app.GlideApp;

/**
 * Image loading through the generated GlideApp.
 */
public class GlideAppUtil {

    /**
     * Loads url into imageView; placeholder shows while loading and when the load fails.
     */
    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
