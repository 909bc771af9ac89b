package com.calrorio.read.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide target that shows the image at the ImageView's full width and sets the view's height to
 * keep the image's aspect ratio.
 */
public class TransformationUtils extends ImageViewTarget<Drawable> {

    public TransformationUtils(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        view.setImageDrawable(resource);
        if (resource == null || resource.getIntrinsicWidth() <= 0 || view.getWidth() <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = Math.round(view.getWidth() * (float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth());
        view.setLayoutParams(params);
    }
}
