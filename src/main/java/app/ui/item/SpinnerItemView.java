/*
 * Base spinner row holding one TextView that a subclass assigns; style is passed on as the default
 * style attribute.
 */
package app.ui.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpinnerItemView extends LinearLayout {
    public static final int DEFAULT_STATE = 0;
    
    public TextView textView;
    
    public SpinnerItemView(Context context, int style) {
        super(context, null, style);
    }
}
