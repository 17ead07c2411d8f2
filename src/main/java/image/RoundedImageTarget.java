/*
 * Glide bitmap target that shows each loaded bitmap in its ImageView as a RoundedBitmapDrawable,
 * either circular or with rounded corners.
 */
package image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 圆角ImageView的图片加载Target
 */
public final class RoundedImageTarget extends BitmapImageViewTarget {
    public ImageView imageView;
    public Context context;
    /**
     * circle and cornerRadius are read when a bitmap arrives, so set them before the load
     * completes; the radius defaults to 6 pixels.
     */
    public boolean circle;
    public float cornerRadius;

    public RoundedImageTarget(Context context, ImageView imageView) {
        super(imageView);
        this.context = context;
        this.imageView = imageView;
        circle = false;
        cornerRadius = 6f;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        final Resources res = context.getResources();
        final RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(res, bitmap);

        // Circular mode ignores cornerRadius and rounds to half the bitmap's smaller side.
        if (circle) {
            // circular shape
            rounded.setCircular(true);
        } else {
            // rounded corners; the shader is only set above a 0.05 radius
            rounded.setCornerRadius(cornerRadius);
        }

        imageView.setImageDrawable(rounded);
    }
}
