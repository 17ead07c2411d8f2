/*
 * Holds a single ImageText view reference, fixed at construction and never reassigned.
 */
package app.databinding;

import android.widget.LinearLayout;

import com.ixrilor.android.control.ImageText;

public final class ImageTextHolder2 {
  public final ImageText imageText;

  public ImageTextHolder2(LinearLayout layout, ImageText imageText) {
    this.imageText = imageText;
  }
}
