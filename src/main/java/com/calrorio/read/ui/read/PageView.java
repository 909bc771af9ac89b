/*
 * Shows pages drawn by PageLoader using two bitmaps: the current one is on screen and the next one
 * receives each new page. A swipe or a tap on the side starts a turn: the loader moves a page and
 * draws into the next bitmap while the old page stays current, then the turn is animated and the
 * bitmaps are swapped when it ends. Outside a turn each drawn page is swapped in at once. Taps on
 * the loader's button or on the middle area go to TouchListener instead. Mode 0 folds the page,
 * mode 3 turns at once, and any other mode slides the new page over the old one.
 */
package com.calrorio.read.ui.read;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.calrorio.read.mode.bean.BookContentBean;

import java.util.HashMap;

/**
 * 阅读页面的 View：显示 PageLoader 画好的页面，处理点击、滑动和翻页动画
 * (0:仿真 1:覆盖 3:无)。
 */
public class PageView extends View {
    private PageLoader mPageLoader;
    private TouchListener mTouchListener;

    private Bitmap mCurBitmap;   //显示中的页面
    private Bitmap mNextBitmap;  //PageLoader 画新页面的位置，翻页时是目标页面
    private int mPageMode;

    private boolean mTurning;    //翻页中
    private boolean mTurnNext;   //向后翻
    private float mProgress;     //翻页进度 0-1
    private ValueAnimator mAnimator;

    private boolean mCanTouch;
    private boolean mMoved;
    private float mDownX;
    private final int mTouchSlop;
    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x55000000, 0x00000000});

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The loader bound to this view, holding the given content map.
     */
    public PageLoader getPageLoader(Context context, HashMap<Integer, BookContentBean> contentMap) {
        // The loader is made once; later calls return it and ignore their arguments.
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(context, this, contentMap);
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    void setPageMode(int pageMode) {
        // A running turn is finished first so it is not drawn in the new mode halfway through.
        endTurn();
        mPageMode = pageMode;
    }

    Bitmap getNextBitmap() {
        return mNextBitmap;
    }

    /**
     * The loader has drawn a page into the next bitmap. Outside a page turn it is shown at once.
     */
    void pageDrawn() {
        // During a turn the new page must stay in the next bitmap as the turn target; endTurn
        // swaps it in later.
        if (!mTurning) {
            swapBitmaps();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        endTurn();
        if (w <= 0 || h <= 0) {
            return;
        }
        // Both bitmaps are replaced at the new size; endTurn ran first so no turn is left pointing
        // at the old ones.
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (mPageLoader != null) {
            // The loader re-paginates for the new size and draws into the new next bitmap, which
            // is then swapped in.
            mPageLoader.onSizeChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        endTurn();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPageLoader == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        int width = getWidth();
        int height = getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mMoved = false;
                // false: the touch only hid the menus, so the whole gesture is swallowed
                mCanTouch = mTouchListener == null || mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mCanTouch) {
                    break;
                }
                // A drag counts only once it passes the touch slop; dragging left turns forward,
                // dragging right turns back.
                if (!mMoved && Math.abs(x - mDownX) > mTouchSlop) {
                    mMoved = true;
                    startTurn(x < mDownX);
                }
                if (mMoved && mTurning) {
                    float distance = mTurnNext ? mDownX - x : x - mDownX;
                    // Progress is the drag distance in the turn's direction as a share of the
                    // width, e.g. 250 px on a 1000 px view gives 0.25; dragging back past the
                    // start stays at 0.
                    mProgress = Math.max(0, Math.min(1, distance / width));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mCanTouch) {
                    break;
                }
                // A tap is tested in order: button, middle third in both directions, then right
                // half forward and left half back.
                if (!mMoved && event.getAction() == MotionEvent.ACTION_UP) {
                    if (mPageLoader.isInButton(x, y)) {
                        if (mTouchListener != null) {
                            mTouchListener.expense();
                        }
                        break;
                    }
                    if (x > width / 3f && x < width * 2 / 3f && y > height / 3f && y < height * 2 / 3f) {
                        if (mTouchListener != null) {
                            mTouchListener.center();
                        }
                        break;
                    }
                    startTurn(x >= width / 2f);
                }
                // Finishes a drag or tap turn by animating to the end; a cancelled gesture also
                // completes the turn.
                if (mTurning) {
                    animateTurn();
                }
                break;
        }
        return true;
    }

    /**
     * Moves the loader one page on; the old page stays in the current bitmap until the turn ends.
     */
    private void startTurn(boolean next) {
        endTurn();
        mTurnNext = next;
        mProgress = 0;
        // mTurning is set before the loader is called so the page it draws stays in the next
        // bitmap.
        mTurning = true;
        // When the loader cannot turn, it has drawn nothing, so clearing the flag keeps the
        // current page as it was.
        if (!(next ? mPageLoader.next() : mPageLoader.prev())) {
            mTurning = false;
        } else if (mPageMode == 3) {
            // Mode 3 has no animation: the new page is swapped in at once and mTurning is already
            // false when the finger lifts.
            endTurn();
        }
    }

    private void animateTurn() {
        // The animation runs from wherever the drag left off to 1, always over 300 ms.
        mAnimator = ValueAnimator.ofFloat(mProgress, 1f);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // endTurn clears mAnimator before cancelling, and cancel still reports an end, so
                // this check keeps a cancelled animator from ending the turn a second time.
                if (animation == mAnimator) {
                    endTurn();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Ends a running page turn at once and shows the new page.
     */
    private void endTurn() {
        // Because mAnimator is cleared before cancel, onAnimationEnd sees a different animator and
        // returns without re-entering endTurn.
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
        // Without a turn in progress nothing is swapped, so calling this when idle is harmless.
        if (mTurning) {
            mTurning = false;
            swapBitmaps();
            invalidate();
        }
    }

    private void swapBitmaps() {
        Bitmap bitmap = mCurBitmap;
        mCurBitmap = mNextBitmap;
        mNextBitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurBitmap == null) {
            return;
        }
        if (!mTurning) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int shadow = width / 30;
        if (mPageMode == 0) {
            // 仿真: the front page folds along a vertical line; its folded part shows its back
            // (mirrored, shaded) and the page below shows beyond the fold.
            Bitmap front = mTurnNext ? mCurBitmap : mNextBitmap;
            Bitmap below = mTurnNext ? mNextBitmap : mCurBitmap;
            // Going forward, the page's edge runs from width to -width as progress goes 0 to 1,
            // and the fold sits halfway between the edge and the right side; e.g. width 1000 and
            // progress 0.25 give edge 500 and fold 750.
            float edge = mTurnNext ? width - 2 * width * mProgress : -width + 2 * width * mProgress;
            float fold = (edge + width) / 2;
            canvas.drawBitmap(below, 0, 0, null);
            canvas.save();
            canvas.clipRect(0, 0, fold, height);
            canvas.drawBitmap(front, 0, 0, null);
            // The strip between the edge and the fold is drawn mirrored about the fold, showing
            // the part of the front page beyond the fold, e.g. screen 500..750 shows page
            // 750..1000, then darkened.
            canvas.clipRect(Math.max(edge, 0), 0, fold, height);
            canvas.scale(-1, 1, fold, 0);
            canvas.drawBitmap(front, 0, 0, null);
            canvas.drawColor(0x44000000);
            canvas.restore();
            mShadow.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            mShadow.setBounds((int) fold, 0, (int) fold + shadow, height);
        } else {
            // 覆盖: the new page slides in over the old one.
            float left = (mTurnNext ? width : -width) * (1 - mProgress);
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            canvas.drawBitmap(mNextBitmap, left, 0, null);
            if (mTurnNext) {
                mShadow.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                // The shadow, a thirtieth of the width, is drawn on the old page just past the new
                // page's leading edge.
                mShadow.setBounds((int) left - shadow, 0, (int) left, height);
            } else {
                mShadow.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                mShadow.setBounds((int) left + width, 0, (int) left + width + shadow, height);
            }
        }
        mShadow.draw(canvas);
    }

    public interface TouchListener {
        /**
         * Called when a gesture starts; false swallows the gesture.
         */
        boolean onTouch();

        /**
         * 点击了中间区域
         */
        void center();

        /**
         * 点击了购买/充值按钮
         */
        void expense();
    }
}
