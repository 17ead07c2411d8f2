/*
 * Abstract binding base for the fragment_preview_cpbf layout, with a confirm button, a title, a
 * StatisticsQuantityView, an ImageText and a value text, plus one string variable named label. The
 * only setter, the abstract setKeyword, takes a parameter also named label; how it is stored is up
 * to the subclass. inflate forwards to ViewDataBinding.j with the layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class StatisticsBinding2 extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public final Button confirmButton;
    public final TextView tvTitle;
    public final StatisticsQuantityView statisticsView;
    public final ImageText imageText;
    public final TextView tvValue;

    /**
     * Null until a subclass's setKeyword implementation assigns it.
     */
    public String label;

    public StatisticsBinding2(
            Object _bindingComponent,
            View _root,
            Button confirmButton,
            TextView tvTitle,
            StatisticsQuantityView statisticsView,
            ImageText imageText,
            TextView tvValue) {
        super(0, _root, _bindingComponent);
        this.confirmButton = confirmButton;
        this.tvTitle = tvTitle;
        this.statisticsView = statisticsView;
        this.imageText = imageText;
        this.tvValue = tvValue;
    }



    public abstract void setKeyword(String label);

    /**
     * Arguments pass through unchanged, with a null final argument.
     */
    public static StatisticsBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_preview_cpbf, parent, attachToParent, null);
    }
}
