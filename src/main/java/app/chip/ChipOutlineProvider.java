/*
 * Supplies a view's outline by copying the outline of the chip's drawable, so the shadow and
 * clipping follow the chip shape; when the chip has no drawable, the outline alpha is set to zero
 * instead.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        com.google.android.material.chip.ChipDrawable drawable = (com.google.android.material.chip.ChipDrawable) this.chip.getChipDrawable();
        if(drawable != null) {
            drawable.getOutline(outline);
        }else {
            // A fully transparent outline casts no shadow.
            outline.setAlpha(0.0F);
        }
    }

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }
}
