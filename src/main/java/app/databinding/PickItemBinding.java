/*
 * Holds the views of one row in the delivery pick dialog: the root, a checkbox, an image and four
 * TextViews, each assigned once in the constructor.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one row of the delivery pick dialog (psbh_xzbhcp_bhcp_listitem).
 */
public final class PickItemBinding {
    public final ConstraintLayout root;
    public final CheckBox checkbox;
    public final ImageView image;
    public final TextView lblCPMC;
    public final TextView tvBHSL;
    public final TextView tvKW;
    public final TextView tvScrq;

    /**
     * The four TextViews are matched only by position, so the arguments must follow the order of
     * the parameter list.
     */
    public PickItemBinding(ConstraintLayout root, CheckBox checkbox, ImageView image, TextView lblCPMC,
            TextView tvBHSL, TextView tvKW, TextView tvScrq) {
        this.root = root;
        this.checkbox = checkbox;
        this.image = image;
        this.lblCPMC = lblCPMC;
        this.tvBHSL = tvBHSL;
        this.tvKW = tvKW;
        this.tvScrq = tvScrq;
    }
}
