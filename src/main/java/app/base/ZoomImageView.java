/*
 * Draws its picture through three matrices. baseMatrix fits the drawable into the view, zoomMatrix
 * holds the user's zoom and pan on top of that, and drawMatrix combines the two and is set as the
 * image matrix. Pinches and double taps go through zoomBy, which keeps scale between 1 and
 * MAX_SCALE, while drags move zoomMatrix directly. applyMatrix rebuilds drawMatrix and pushes the
 * picture back against the view edges. resetZoom clears all zoom whenever the bitmap or the view
 * size changes.
 */
package app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view of the full-screen picture viewer (one per pager page): the picture is fitted and
 * centred; two fingers zoom it (1x to 4x), a double tap toggles between fitted and 2x, and a
 * zoomed picture can be dragged. At 1x the touches are left to the pager so it can swipe.
 */
public class ZoomImageView extends ImageView {

    public static final float MAX_SCALE = 4f;
    public static final float DOUBLE_TAP_SCALE = 2f;

    public final Matrix baseMatrix = new Matrix();
    public final Matrix zoomMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    /**
     * Cumulative zoom over the fitted picture, from 1 to MAX_SCALE; at 1, zoomMatrix is the
     * identity.
     */
    public float scale = 1f;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    zoomBy(1f / scale, e.getX(), e.getY());
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Returning false at 1x leaves the drag unhandled, so the fitted picture never
                // moves.
                if (scale <= 1f) {
                    return false;
                }
                // GestureDetector gives distances as the old position minus the new one, so they
                // are negated to move the picture with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // The fit depends on the bitmap's intrinsic size, so a new bitmap starts fitted and
        // unzoomed.
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit also depends on the view size, so the first layout or a resize refits the
        // picture.
        resetZoom();
    }

    /** Fits the picture into the view, centred, at scale 1. */
    public void resetZoom() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        baseMatrix.reset();
        zoomMatrix.reset();
        scale = 1f;
        // With no drawable or any zero size, the base stays the identity and the picture is drawn
        // at its own size from the top left.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    public void zoomBy(float factor, float focusX, float focusY) {
        // The factor is limited through the resulting scale. At scale 3, a factor of 2 is capped
        // at 4 (MAX_SCALE), so the factor actually applied becomes 4/3.
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = newScale / scale;
        scale = newScale;
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        // Back at 1x, the zoom and any pan are dropped so that the fitted picture is centred
        // again.
        if (scale == 1f) {
            zoomMatrix.reset();
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies zoomMatrix after the fit, so focus points and drags are in view
        // coordinates.
        drawMatrix.postConcat(zoomMatrix);
        // keep a zoomed picture inside the view (no empty margin on a side it overflows)
        Drawable drawable = getDrawable();
        if (drawable != null && scale > 1f) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0f;
            float dy = 0f;
            // Only an axis on which the picture is larger than the view gets corrected. A picture
            // 2000 px wide with its left edge at 100 in a 1000 px view gives dx = -100.
            if (rect.width() > getWidth()) {
                if (rect.left > 0) {
                    dx = -rect.left;
                } else if (rect.right < getWidth()) {
                    dx = getWidth() - rect.right;
                }
            }
            if (rect.height() > getHeight()) {
                if (rect.top > 0) {
                    dy = -rect.top;
                } else if (rect.bottom < getHeight()) {
                    dy = getHeight() - rect.bottom;
                }
            }
            if (dx != 0f || dy != 0f) {
                // Posting the shift to zoomMatrix keeps the correction for later gestures; posting
                // it to drawMatrix shows it now without recomputing.
                zoomMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (scale > 1f || event.getPointerCount() > 1) {
            // a zoomed picture keeps the touches (drag) from the pager
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Always returns true, so this view receives the whole gesture, including the second
        // finger and the double tap.
        return true;
    }
}
