/*
 * Abstract base for a list panel with a search box, an included title bar binding, a list and a
 * count label, all final and set once by the constructor; searchText is the mutable value a
 * subclass binds to the search box.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListPanelBinding extends ViewDataBinding {
    public final EditText searchBox;
    public final TitleBarBinding titleInclude;
    public final ListView listView;
    public final TextView countText;
    public static final int LAYOUT_ID = 0;
    public String searchText;

    public ListPanelBinding(Object bindingComponent, View root, EditText searchBox, TitleBarBinding titleInclude, ListView listView, TextView countText) {
        super(1, root, bindingComponent);
        this.searchBox = searchBox;
        this.titleInclude = titleInclude;
        this.listView = listView;
        this.countText = countText;
    }
}
