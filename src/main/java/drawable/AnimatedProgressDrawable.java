package drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * Drawable that can also animate and loop (Glide's GlideDrawable).
 */
public abstract class AnimatedProgressDrawable extends GlideDrawable {
    public abstract void setLoopCount(int loopCount);
    public abstract boolean isAnimated();
}
