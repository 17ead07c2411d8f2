/*
 * Gives every item the same four offsets, read from the spaces map by key, with 0 for any missing
 * key.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Spacing around each cell of a list or grid. The caller puts the sizes (px) into spaces under
 * "left_decoration", "top_decoration", "right_decoration" and "bottom_decoration"; a side not
 * given gets no space.
 */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final HashMap<String, Integer> spaces = new HashMap<>();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rect.set takes left, top, right, bottom in that order. The same values apply at every
        // position, so the first and last items get the space too.
        outRect.set(space("left_decoration"), space("top_decoration"),
                space("right_decoration"), space("bottom_decoration"));
    }

    private int space(String key) {
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }
}
