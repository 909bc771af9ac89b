/*
 * Shows a swipeable run of three full-screen guide images. Tapping the last image closes the guide
 * and opens LanguageActivity, and the back key is ignored, so that tap is the only way to leave
 * the guide.
 */
package com.calrorio.read.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.calrorio.read.R;
import com.calrorio.read.base.BaseActivtiy;

public class GuideActivity extends BaseActivtiy {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Pages appear in this array's order; both the adapter's page count and the last-page check
     * come from its length.
     */
    private int[] pics = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLoadBefore() {

    }

    @Override
    protected void initView() {
        GuideAdapter adapter = new GuideAdapter();
        viewPager.setAdapter(adapter);
    }

    /**
     * Left empty so the back key does nothing while the guide is shown.
     */
    @Override
    public void onBackPressed() {

    }

    class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pics.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView view = new ImageView(GuideActivity.this);
            view.setImageResource(pics[position]);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Only the final page gets a click listener; with three images, that is index 2.
            if (position == pics.length - 1) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        startActivity(new Intent(GuideActivity.this, LanguageActivity.class));
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }
    }
}
