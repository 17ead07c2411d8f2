package image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import c0.c_2;
import c0.d;

import d2.b_2;

/**
 * 圆角ImageView的图片加载Target
 */
public final class RoundedImageTarget extends b_2 {
    public ImageView imageView;
    public Context context;
    public boolean circle;
    public float cornerRadius;

    public RoundedImageTarget(Context context, ImageView imageView) {
        super(imageView);
        this.context = context;
        this.imageView = imageView;
        circle = false;
        cornerRadius = 6f;
    }

    /**
     * Wraps the loaded bitmap in a rounded drawable, picking the class by API level.
     */
    @Override
    public void k(Bitmap bitmap) {
        final Resources res = context.getResources();
        final c_2 rounded;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rounded = new c0.b_2(res, bitmap);
        } else {
            rounded = new d(res, bitmap);
        }

        if (circle) {
            // circular shape
            rounded.k = true;
            rounded.j = true;
            // A radius of half the shorter side turns the image into a circle, e.g. 100x60 gives a
            // radius of 30.
            rounded.g = Math.min(rounded.m, rounded.l) / 2;
            rounded.d.setShader(rounded.e);
            rounded.invalidateSelf();
        } else if (rounded.g != cornerRadius) {
            // rounded corners; the shader is only set above a 0.05 radius
            rounded.k = false;
            rounded.d.setShader(cornerRadius > 0.05F ? rounded.e : null);
            rounded.g = cornerRadius;
            rounded.invalidateSelf();
        }

        imageView.setImageDrawable(rounded);
    }
}
