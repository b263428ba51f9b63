/*
 * Drives an ImageView's image matrix from three Matrix objects. mBaseMatrix fits the drawable to
 * the view. mSuppMatrix holds the user's zoom and pan. mDrawMatrix is base followed by supp.
 * onTouch feeds every event to the scale and gesture detectors, and their callbacks change
 * mSuppMatrix through zoomBy or directly. onGlobalLayout refits and resets the zoom when the size
 * or drawable changes. Every change ends in applyMatrix, which pulls the picture back into place
 * and pushes the result to the view.
 */
package view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture is fitted to the view, pinching zooms it (1x to 3x),
 * double tap toggles between fitted and 2x at the tapped point, a drag pans a zoomed picture.
 * Taps on the picture and long presses go to the listeners.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Told of a tap on the picture; x and y are fractions (0..1) of the displayed picture.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    /**
     * Fit of the drawable into the view; changes only in updateBaseMatrix.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan only. Its scale is 1 when the picture is just fitted, and getScale reads
     * the zoom level from it.
     */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    /**
     * Scratch array for reading matrix values without allocating.
     */
    private final float[] mValues = new float[9];
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    private OnPhotoTapListener mPhotoTapListener;
    private View.OnLongClickListener mLongClickListener;

    /**
     * Last seen size and drawable, so a refit happens only when one of them changes.
     */
    private int mLastWidth, mLastHeight;
    private Drawable mLastDrawable;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // MATRIX scale type is needed for setImageMatrix to take effect.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageView.setOnTouchListener(this);
        mImageView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mPhotoTapListener != null) {
                    RectF rect = getDisplayRect();
                    if (rect != null && rect.contains(e.getX(), e.getY())) {
                        // Fractions of the shown picture. For example, a rect starting at 0 and
                        // 400 px wide with a tap at x = 100 gives 0.25.
                        float x = (e.getX() - rect.left) / rect.width();
                        float y = (e.getY() - rect.top) / rect.height();
                        mPhotoTapListener.onPhotoTap(mImageView, x, y);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Dividing by the current scale lands exactly on 2x: from 1x the factor is 2, from
                // 1.5x it is about 1.33. At 2x or more, clearing supp returns to the fitted view.
                if (scale < MID_SCALE) {
                    zoomBy(MID_SCALE / scale, e.getX(), e.getY());
                } else {
                    mSuppMatrix.reset();
                    applyMatrix();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(mImageView);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning only applies while zoomed in. The distances run from the current event
                // back to the previous one, so they are negated to make the picture follow the
                // finger.
                if (getScale() > MIN_SCALE) {
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
                return false;
            }
        });

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // The target zoom is clamped to 1x to 3x. At 2.8x with a factor of 1.2 the product
                // 3.36 becomes 3, so zoomBy receives 3 / 2.8.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * factor));
                zoomBy(target / getScale(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a drawable the events are not consumed and the view handles them normally.
        if (mImageView.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // Keep a pager from stealing the gesture while the picture is zoomed.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Every event is consumed so both detectors see the whole gesture.
        return true;
    }

    @Override
    public void onGlobalLayout() {
        int width = mImageView.getWidth();
        int height = mImageView.getHeight();
        Drawable drawable = mImageView.getDrawable();
        // Global layout fires often, so the refit, which also discards the zoom, runs only on a
        // real change.
        if (width != mLastWidth || height != mLastHeight || drawable != mLastDrawable) {
            mLastWidth = width;
            mLastHeight = height;
            mLastDrawable = drawable;
            updateBaseMatrix(drawable);
        }
    }

    /**
     * Fits the drawable inside the view, centred.
     */
    private void updateBaseMatrix(Drawable drawable) {
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        if (drawable != null) {
            float viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
            float viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            // If any size is zero, the base stays identity and the drawable is drawn unscaled.
            if (viewWidth > 0 && viewHeight > 0 && dw > 0 && dh > 0) {
                mBaseMatrix.setRectToRect(new RectF(0, 0, dw, dh),
                        new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
            }
        }
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Supp only receives uniform scales and translations, so its X scale equals the zoom level.
     */
    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Keeps the picture covering the view where it is larger, and centred where it is smaller,
     * then shows it.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = mImageView.getWidth();
            float viewHeight = mImageView.getHeight();
            float dx = 0;
            float dy = 0;
            // A picture shorter than the view is centred. A taller one is shifted only to close a
            // gap at the top or bottom. For example, with an 800 px view and a 600 px picture
            // whose top is at 50, dy is 100 - 50 = 50, which moves the top to 100.
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            // The correction goes into supp so that the next gesture starts from the corrected
            // position.
            mSuppMatrix.postTranslate(dx, dy);
        }
        mImageView.setImageMatrix(getDrawMatrix());
    }

    private Matrix getDrawMatrix() {
        // Supp is applied after the fit, in view coordinates, which is why touch focus points can
        // be passed to zoomBy unchanged.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * Where the picture is drawn in view coordinates; null without a drawable.
     */
    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        // mDisplayRect is reused, so the returned rect changes on the next call; callers read it
        // straight away.
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }
}
