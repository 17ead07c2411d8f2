/*
 * Abstract binding that keeps final references to a search field, two nested objects typed
 * TitleBarBinding and LinearBindingBase, a RecyclerView, a SuperSwipeRefreshLayout and a count
 * label, plus one mSearchText string. The constructor passes 2 to the superclass with the root and
 * binding component, and stores each argument unchanged. No setters are declared, so any handling
 * of mSearchText is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public abstract class ProductRefreshBinding extends ViewDataBinding {

    public ProductRefreshBinding(Object bindingComponent, View root, EditText searchEdit
            , TitleBarBinding adapterHolder, LinearBindingBase emptyView, RecyclerView recyclerView
            , SuperSwipeRefreshLayout refreshLayout, TextView countText) {
        super(2, root, bindingComponent);
        this.searchEdit = searchEdit;
        this.adapterHolder = adapterHolder;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.countText = countText;
    }

    public final EditText searchEdit;
    public final TitleBarBinding adapterHolder;
    public final LinearBindingBase emptyView;
    public final RecyclerView recyclerView;
    public final SuperSwipeRefreshLayout refreshLayout;
    public final TextView countText;

    public String mSearchText;

    public static final int sLayoutRoot = 0;

}
