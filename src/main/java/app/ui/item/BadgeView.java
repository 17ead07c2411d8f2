/*
 * A TextView styled as a rounded red badge that show() lays over a target view. The constructor
 * only styles it and leaves it GONE. The first show() replaces the target with a FrameLayout
 * holding the target and the badge; later calls only make it visible again. The position constants
 * become FrameLayout gravity through gravityOf.
 */
package app.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small count badge drawn over a corner of a target view (the cart count on the stock-in type
 * buttons). On the first show() the target is wrapped in a FrameLayout that takes its place and
 * layout params in the parent, and the badge is laid over it at the chosen corner.
 */
public class BadgeView extends TextView {
    /**
     * Corner codes for badgePosition; any other value is treated as top right.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    public final View target;
    public int badgePosition = POSITION_TOP_RIGHT;
    public boolean showing = false;
    public final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        // Sizes are given in dp and converted to pixels; on a density-2 screen the padding is 10
        // by 2 pixels and the corner radius 16.
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (5 * density);
        int padV = (int) (1 * density);
        setPadding(padH, padV, padH, padV);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(8 * density);
        background.setColor(Color.RED);
        setBackground(background);
        // Hidden until show(), so a badge that is created but never shown takes no space.
        setVisibility(View.GONE);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        // The drawable whose colour changes is the one already set as background, so invalidate is
        // enough to redraw it.
        invalidate();
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        // Before the first show() the badge has no FrameLayout params, so only the field changes;
        // show() then applies it when it adds the badge.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravityOf(position);
            requestLayout();
        }
    }

    /** Puts the badge over its target (once) and makes it visible. */
    public void show() {
        // The wrapping happens only once, because afterwards the badge has a parent and this block
        // is skipped. A target with no ViewGroup parent gets no container, and the badge is only
        // marked visible.
        if (getParent() == null && target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // The container takes the target's index and layout params, so it fills the target's
            // old slot and the siblings keep their order.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.setId(View.generateViewId());
            parent.addView(container, index, targetParams);
            // The target fills the container, and the badge is added after it so that it draws on
            // top.
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    gravityOf(badgePosition)));
        }
        setVisibility(View.VISIBLE);
        showing = true;
    }

    /**
     * Unknown codes fall back to top right, matching the default badgePosition.
     */
    private static int gravityOf(int position) {
        switch (position) {
            case POSITION_TOP_LEFT:
                return Gravity.TOP | Gravity.LEFT;
            case POSITION_BOTTOM_LEFT:
                return Gravity.BOTTOM | Gravity.LEFT;
            case POSITION_BOTTOM_RIGHT:
                return Gravity.BOTTOM | Gravity.RIGHT;
            case POSITION_CENTER:
                return Gravity.CENTER;
            default:
                return Gravity.TOP | Gravity.RIGHT;
        }
    }
}
