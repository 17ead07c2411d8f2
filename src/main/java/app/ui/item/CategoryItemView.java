/*
 * Builds a list row that shows a category title and draws its own selected look. The selected flag
 * and the list position are stored in plain fields. applySelected does not read the flag and must
 * be given the state to draw. It switches the title between bold dark text and regular secondary
 * text, and the background between the selected color and transparent.
 */
package app.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ixrilor.melrozo.R;

import app.databinding.ProductExpandableBinding;
import app.select.ActionClickListener;
import app.table.Row;

public final class CategoryItemView extends LinearLayout {

    public static final int TYPE_NONE = 0;


    public CategoryItemView(Context context) {
        super(context, null, R.attr.list_item_promotion);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_select_product_category, this, true);
        nameText = binding.titleView;
        // Clicks on the hint view go to an ActionClickListener given code 10 and this row, not to
        // the row's own click handling.
        binding.hintView.setOnClickListener(new ActionClickListener(10, this));
    }

    public Row data = null;
    public ProductExpandableBinding binding = null;
    public TextView nameText;
    public boolean selected = false;
    public int position = -1;

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    /**
     * Only records the flag that isSelected returns and changes no colors, so the look changes
     * only through applySelected.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void applySelected(boolean selected) {
        if (selected) {
            highlightText();
            setBackgroundColor(getContext().getResources().getColor(R.color.list_item_selected));
            return;
        }
        nameText.setTextColor(getContext().getResources().getColor(R.color.productName_black_second));
        setBackgroundColor(Color.TRANSPARENT);
        nameText.setTypeface(Typeface.DEFAULT);
    }

    public final void highlightText() {
        binding.titleView.setTextColor(getContext().getResources().getColor(R.color.productName_black));
        binding.titleView.setTypeface(Typeface.DEFAULT_BOLD);

    }
}
