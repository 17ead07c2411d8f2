/*
 * Abstract binding for a row whose root is a ConstraintLayout holding two TextViews. The
 * constructor stores the three views, and subclasses implement setTitleText and setSubtitleText
 * next to the public titleText and subtitleText fields. inflate builds the binding from one fixed
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public String subtitleText;
    public String titleText;

    public final ConstraintLayout rootLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ConstraintTextBinding(Object bindingComponent, View root, ConstraintLayout mainLayout,
                                    TextView primaryTextView, TextView secondaryTextView) {
        super(0, root, bindingComponent);
        this.rootLayout = mainLayout;
        this.firstLabel = primaryTextView;
        this.secondLabel = secondaryTextView;
    }

    public abstract void setTitleText(String title);
    public abstract void setSubtitleText(String subtitle);

    /**
     * The layout is fixed to list_item_gwc_group_head. Parent and attachToParent pass through
     * unchanged, and the last argument is null.
     */
    public static ConstraintTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.list_item_gwc_group_head, parent, attachToParent, null);
    }
}
