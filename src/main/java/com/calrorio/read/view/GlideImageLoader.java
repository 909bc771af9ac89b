/*
 * Gives Banner its image loading through Glide.
 */
package com.calrorio.read.view;

import android.content.Context;
import android.widget.ImageView;

import com.calrorio.read.R;
import com.calrorio.read.app.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each Banner page's image (path is its URL) with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path goes to Glide unchanged; default_banner shows while it loads and if it fails.
        GlideApp.with(context)
                .load(path)
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner)
                .into(imageView);
    }
}
