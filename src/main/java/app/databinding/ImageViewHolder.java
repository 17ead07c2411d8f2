/*
 * Holds one ImageView, given to the constructor and exposed as a final public field that does not
 * change afterwards.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageViewHolder {
    public final ImageView imageView;

    public ImageViewHolder(ConstraintLayout constraintLayout, ImageView imageView2) {
        this.imageView = imageView2;
    }
}
