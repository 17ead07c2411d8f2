package drawable;

import android.graphics.drawable.Drawable;

import app.messaging.MessageAction;

public abstract class DrawableSupplier<T extends Drawable> implements MessageAction {
    public final T drawable;

    public DrawableSupplier(T drawable) {
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        // Each call returns a fresh drawable from the shared constant state, so callers never
        // share one mutable instance.
        return drawable.getConstantState().newDrawable();
    }
}
