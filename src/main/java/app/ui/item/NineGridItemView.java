/*
 * Grid cell whose whole content is a data-binding layout inflated in the constructor and kept in
 * binding for callers to fill.
 */
package app.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ixrilor.melrozo.R;

import app.databinding.ImageStatusBinding;

public final class NineGridItemView extends LinearLayout {
    public static final int DEFAULT_STATE = 0;
    
    public ImageStatusBinding binding = null;
    
    public NineGridItemView(Context context) {
        super(context, null, R.attr.main_grid_item);
        // Inflated unattached so its root can be given match-parent size and then added as the
        // only child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_nine_grid_new, null, false, null);
        View root = binding.getRoot();
        root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(root);
    }
}
