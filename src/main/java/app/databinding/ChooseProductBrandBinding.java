/*
 * Holds the brand page's views: the header with its back ImageText, the RecyclerView that lists
 * the choices and the choose button. All of them are set once in the constructor.
 */
package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.android.control.ImageText;

/**
 * Views of the brand picker page (fragment_choose_product_brand).
 */
public final class ChooseProductBrandBinding {
    public final LinearLayout root;
    public final Button btnChoose;
    public final LinearLayout llHeader;
    public final RecyclerView rvProductBigCategory;
    public final ImageText textViewTitleBack;

    public ChooseProductBrandBinding(LinearLayout root, Button btnChoose, LinearLayout llHeader,
            RecyclerView rvProductBigCategory, ImageText textViewTitleBack) {
        this.root = root;
        this.btnChoose = btnChoose;
        this.llHeader = llHeader;
        this.rvProductBigCategory = rvProductBigCategory;
        this.textViewTitleBack = textViewTitleBack;
    }
}
