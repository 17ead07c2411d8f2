/*
 * A plain holder that keeps a button, a nested TitleBarBinding and a text label, all passed to its
 * constructor, in public final fields, with no behaviour of its own.
 */
package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ProductCategoryTask {
    public final Button button;

    public final TitleBarBinding inlineEdit;

    public final TextView label;


    public ProductCategoryTask(LinearLayout root
            , Button button
            , TitleBarBinding inlineEdit
            , TextView label
    ) {
        this.button = button;
        this.inlineEdit = inlineEdit;
        this.label = label;
    }
}
