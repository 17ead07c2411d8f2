/*
 * Holds one ImageText, set once in the constructor and exposed as a final public field for direct
 * reads.
 */
package app.databinding;

import android.widget.LinearLayout;

import com.ixrilor.android.control.ImageText;

public final class ImageTextHolder {
    public final ImageText imageText;

    public ImageTextHolder(LinearLayout linearLayout, ImageText imageText) {
        this.imageText = imageText;
    }
}
