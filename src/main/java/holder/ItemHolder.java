/*
 * An immutable holder for three views of one simple list row, built once by the caller and read
 * through its final fields.
 */
package holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.LinearBindingBase;

/**
 * Views of the list_item_simple row that app.ui.item.TextItemView inflates: the row itself, the
 * spacing include and the text view that shows the value.
 */
public final class ItemHolder {
    public final LinearLayout root;
    /**
     * This is the spacing include's binding object, not a plain view.
     */
    public final LinearBindingBase spaceBinding;
    public final TextView content;

    public ItemHolder(LinearLayout root, LinearBindingBase spaceBinding, TextView content) {
        this.root = root;
        this.spaceBinding = spaceBinding;
        this.content = content;
    }
}
