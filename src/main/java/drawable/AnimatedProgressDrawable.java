package drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Progress drawable that can also animate; setProgress takes a percentage.
 */
public abstract class AnimatedProgressDrawable extends Drawable implements Animatable {
    public abstract void setProgress(int percentage);
    public abstract boolean isBusy();
}
