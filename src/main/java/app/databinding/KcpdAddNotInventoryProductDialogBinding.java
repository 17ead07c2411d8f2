/*
 * Holds the views of the dialog that adds uncounted products: the root LinearLayout, three buttons
 * and the binding of the included title bar, all stored as given.
 */
package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Views of the "add products not yet counted" dialog (kcpd_add_not_inventory_product_dialog):
 * three add buttons under the dialog title bar.
 */
public final class KcpdAddNotInventoryProductDialogBinding {
    public final LinearLayout root;
    public final Button btnAddAll;
    public final Button btnAddBrand;
    public final Button btnAddCategory;
    public final TitleBarBinding titleBar;

    /**
     * The three buttons share one type, so swapped arguments still compile but wire the wrong
     * button.
     */
    public KcpdAddNotInventoryProductDialogBinding(LinearLayout root, Button btnAddAll, Button btnAddBrand,
            Button btnAddCategory, TitleBarBinding titleBar) {
        this.root = root;
        this.btnAddAll = btnAddAll;
        this.btnAddBrand = btnAddBrand;
        this.btnAddCategory = btnAddCategory;
        this.titleBar = titleBar;
    }
}
