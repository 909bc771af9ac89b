// Small stand-in for the SimpleRatingBar library (com.willy.ratingbar): a row of 5 drawn stars showing the
// rating (parts of a star for a fraction). Unless it is an indicator, a tap or drag sets whole stars.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Draws five path stars in fixed colours and ignores the layout's srb_ attributes, whereas
 * SimpleRatingBar reads numStars, rating, isIndicator, drawables and stepSize from them; touch
 * always sets whole stars, at least one.
 */
public class BaseRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;
    private static final int FILLED_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int defaultStarSize;
    private final int starGap;
    private float rating;
    private boolean isIndicator;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The 16dp star size and 4dp gap are fixed here; the library takes them from
        // srb_starWidth, srb_starHeight and srb_starPadding.
        defaultStarSize = Math.round(16 * density);
        starGap = Math.round(4 * density);
        setWillNotDraw(false);
    }

    /**
     * Clamped to 0-5. Calls the listener when the value changes; setting the current value does nothing.
     */
    public void setRating(float rating) {
        rating = Math.max(0, Math.min(NUM_STARS, rating));
        if (this.rating == rating) {
            return;
        }
        this.rating = rating;
        invalidate();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating);
        }
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = NUM_STARS * defaultStarSize + (NUM_STARS - 1) * starGap + getPaddingLeft() + getPaddingRight();
        int height = defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starSize() {
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (NUM_STARS - 1) * starGap)
                / (float) NUM_STARS;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) {
            return;
        }
        buildStar(size);
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (size + starGap);
            float fill = Math.max(0, Math.min(1, rating - i));
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(star, paint);
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    private void buildStar(float size) {
        star.reset();
        float c = size / 2;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? c : c * 0.45f;
            float x = (float) (c + r * Math.cos(angle));
            float y = (float) (c + r * Math.sin(angle) + size * 0.05f);
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            float cell = starSize() + starGap;
            if (cell > 0) {
                setRating(Math.max(1, (float) Math.ceil((event.getX() - getPaddingLeft()) / cell)));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
