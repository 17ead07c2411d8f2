/*
 * Holds the views of one cart row so its adapter can fill the checkbox, picture, name, location,
 * produce date and quantity without searching the view tree. The nested unit-quantity views are
 * reached through include.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one product row of the stock-in cart dialog (clyhsh_xzyhcp_yhcp_listitem), with the
 * unit-quantity include.
 */
public final class CartRowBinding {
    public final ConstraintLayout root;
    /**
     * A ConstraintLayout Barrier only positions the views constrained to it and shows no content.
     */
    public final Barrier barrier;
    public final CheckBox checkbox;
    public final ImageView image;
    public final BaseEditBinding include;
    public final TextView productName;
    public final TextView location;
    public final TextView produceDate;
    public final TextView quantity;

    public CartRowBinding(ConstraintLayout root, Barrier barrier, CheckBox checkbox, ImageView image,
            BaseEditBinding include, TextView productName, TextView location, TextView produceDate,
            TextView quantity) {
        this.root = root;
        this.barrier = barrier;
        this.checkbox = checkbox;
        this.image = image;
        this.include = include;
        this.productName = productName;
        this.location = location;
        this.produceDate = produceDate;
        this.quantity = quantity;
    }
}
