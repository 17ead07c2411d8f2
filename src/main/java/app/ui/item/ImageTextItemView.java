/*
 * A base row with text and icon fields left for subclasses to bind; the constructor passes
 * layoutId as the default style attribute.
 */
package app.ui.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageTextItemView extends LinearLayout {

	public static final int LAYOUT_ID = 0;
	
    public TextView textView;
    
    public ImageView iconView;

    	
	public ImageTextItemView(Context context, int layoutId) {
		super(context, null, layoutId);
	}
}
