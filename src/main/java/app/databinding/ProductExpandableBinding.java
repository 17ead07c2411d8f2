/*
 * Abstract binding with four TextViews and two values, expanded and title, whose setters a
 * concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductExpandableBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    public Boolean expanded;
    public final TextView expandView;
    public final TextView hintView;
    public String title;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Arguments do not follow field order: tvExpandable becomes titleView, tvProductName
     * subtitleView, tvBillNo hintView and ivExpandHint expandView.
     */
    public ProductExpandableBinding(Object parent, View root, TextView tvExpandable, TextView tvProductName, TextView tvBillNo, TextView ivExpandHint) {
        super(0, root, parent);
        this.titleView = tvExpandable;
        this.subtitleView = tvProductName;
        this.hintView = tvBillNo;
        this.expandView = ivExpandHint;
    }

    public abstract void setExpanded(Boolean bool);

    public abstract void setTitle(String str);
}
