/*
 * Abstract binding base for the cpcgrk_edit_fragment layout. It combines four included bindings
 * (StatisticsInputBinding, EditFormBinding, ProductEditCountBinding and WebPagerBinding) with a
 * container, two radio buttons, a scroll view, a back button, a search field and a TextView. Two
 * variables, checkedFlag and keyword, are left for a subclass to write through setChecked and
 * setKeyword. inflate is the way in: it forwards the layout id to ViewDataBinding.j and returns
 * the result as SettingsBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.BackButton;

public abstract class SettingsBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Bindings of included layouts, so their views are reached through these objects;
     * contentBinding is the WebPagerBinding declared in this package.
     */
    public final StatisticsInputBinding header;
    public final EditFormBinding footer;
    public final ProductEditCountBinding titleBar;
    public final WebPagerBinding contentBinding;
    public final LinearLayout llContainer;
    public final RadioButton rbFirst;
    public final RadioButton rbSecond;
    public final NestedScrollView scrollView;
    public final BackButton btnBack;
    public final EditText etSearch;
    public final TextView tvEmpty;

    public Boolean checkedFlag;
    public String keyword;

    public SettingsBinding(
            Object _bindingComponent,
            View _root,
            StatisticsInputBinding header,
            EditFormBinding footer,
            ProductEditCountBinding titleBar,
            WebPagerBinding contentBinding,
            LinearLayout llContainer,
            RadioButton rbFirst,
            RadioButton rbSecond,
            NestedScrollView scrollView,
            BackButton btnBack,
            EditText etSearch,
            TextView tvEmpty) {
        // Passes 4 as the leading integer, the largest among the abstract bindings here.
        super(4, _root, _bindingComponent);
        this.header = header;
        this.footer = footer;
        this.titleBar = titleBar;
        this.contentBinding = contentBinding;
        this.llContainer = llContainer;
        this.rbFirst = rbFirst;
        this.rbSecond = rbSecond;
        this.scrollView = scrollView;
        this.btnBack = btnBack;
        this.etSearch = etSearch;
        this.tvEmpty = tvEmpty;
    }

    public abstract void setChecked(Boolean checked);

    public abstract void setKeyword(String keyword);

    /**
     * The parent and the attach flag go to j unchanged, with a null last argument.
     */
    public static SettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.cpcgrk_edit_fragment, parent, attachToParent, null);
    }
}
