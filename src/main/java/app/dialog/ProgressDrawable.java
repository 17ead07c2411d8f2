/*
 * Draws a 270-degree arc in a square of size pixels and turns it by rewriting rotation from a
 * looping animator. start builds the animator once and reuses it. Each frame stores the angle and
 * invalidates both this drawable and the parent view. stop cancels the animator and resets the
 * angle to 0, which is the right-hand side as drawArc measures angles. draw reads Ring's colour,
 * alpha and stroke width again on every frame.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spinning ring of the loading dialogs: an arc in ring.colors[ring.colorIndex] that turns while
 * started. applySize(0) gives the large ring (56 dp), any other value the default one (40 dp).
 */
public final class ProgressDrawable extends Drawable implements Animatable {

    /** Colour state of the ring. */
    public static final class Ring {
        /**
         * The default colour is opaque black. The array may be replaced, and draw picks its entry
         * with colorIndex modulo the length.
         */
        public int[] colors = new int[]{0xFF000000};
        public int colorIndex;
        public int alpha = 255;
        public float strokeWidth;
    }

    public final Ring ring = new Ring();
    public final View parent;
    public final float density;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public int size;
    public float rotation;
    public ValueAnimator animator;

    public ProgressDrawable(Context context, View parent) {
        this.parent = parent;
        this.density = context.getResources().getDisplayMetrics().density;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
        // Starts on the default 40 dp preset, which any non-zero value selects.
        applySize(1);
    }

    public void applySize(int preset) {
        if (preset == 0) {
            // At a density of 2.0 this gives a 112-pixel square and a 6-pixel stroke. The int cast
            // drops fractional pixels.
            this.size = (int) (56 * this.density);
            this.ring.strokeWidth = 3f * this.density;
        } else {
            this.size = (int) (40 * this.density);
            this.ring.strokeWidth = 2.5f * this.density;
        }
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Half the stroke plus one dp keeps the stroke inside the bounds. For a 40 dp ring at
        // density 2 the inset is 2.5 + 2 = 4.5 pixels, which leaves an arc square of 80 − 9 = 71
        // pixels.
        float inset = this.ring.strokeWidth / 2f + this.density;
        this.arcBounds.set(bounds);
        this.arcBounds.inset(inset, inset);
        int[] colors = this.ring.colors;
        // The modulo keeps any non-negative colorIndex in range, so the array needs at least one
        // entry.
        this.paint.setColor(colors[this.ring.colorIndex % colors.length]);
        this.paint.setAlpha(this.ring.alpha);
        this.paint.setStrokeWidth(this.ring.strokeWidth);
        // With useCenter false only the curved stroke is drawn, not a pie wedge.
        canvas.drawArc(this.arcBounds, this.rotation, 270f, false, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return this.ring.alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (this.animator == null) {
            ValueAnimator turn = ValueAnimator.ofFloat(0f, 360f);
            // One full turn takes 1333 ms. The linear interpolator keeps the speed constant, and
            // the turn repeats until stop.
            turn.setDuration(1333L);
            turn.setRepeatCount(ValueAnimator.INFINITE);
            turn.setInterpolator(new LinearInterpolator());
            turn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ProgressDrawable.this.rotation = (Float) animation.getAnimatedValue();
                    invalidateSelf();
                    if (ProgressDrawable.this.parent != null) {
                        ProgressDrawable.this.parent.invalidate();
                    }
                }
            });
            this.animator = turn;
        }
        // Calling start while the ring is already turning restarts the animator from 0 degrees.
        this.animator.start();
    }

    @Override
    public void stop() {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.rotation = 0f;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return this.animator != null && this.animator.isRunning();
    }
}
