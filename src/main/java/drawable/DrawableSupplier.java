/*
 * Glide resource whose get builds a fresh drawable from the wrapped drawable's constant state on
 * every call, so that state must be non-null.
 */
package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableSupplier<T extends Drawable> implements Resource<T> {
    public final T drawable;

    public DrawableSupplier(T drawable) {
        this.drawable = drawable;
    }

    @Override
    public final T get() {
        return (T) drawable.getConstantState().newDrawable();
    }
}
