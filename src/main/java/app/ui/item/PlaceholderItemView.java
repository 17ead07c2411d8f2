/*
 * An empty row type with an ID constant; the constructor passes LinearLayout a null context.
 */
package app.ui.item;

import android.widget.LinearLayout;

public final class PlaceholderItemView extends LinearLayout {
	public static final int PLACEHOLDER_ID = 0;

    
    protected PlaceholderItemView() {
        super(null);
    }
}
