/*
 * Holds four views of a list screen: a DelayBindRecyclerView, a SuperSwipeRefreshLayout, an
 * ImageText and an empty-state TextView. It declares no data variables or setters. inflate obtains
 * an instance for the cpcg_mainorder layout through ViewDataBinding.j.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;

/**
 * This class provides Java access to variables that are declared in
 * the {@code <layout><data>} XML.
 */
public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    public static final int NONE;

    /**
     * The ImageText control.
     */
    @NonNull
    public final ImageText imageText;

    /**
     * The TextView control.
     */
    @NonNull
    public final TextView emptyText;

    /**
     * The recycler view.
     */
    @NonNull
    public final DelayBindRecyclerView recyclerView;

    /**
     * The refresh layout.
     */
    @NonNull
    public final SuperSwipeRefreshLayout refreshLayout;

    static {
        NONE = 0;
    }

    /**
     * The parameter order differs from the field order, so callers must pass recyclerView, then
     * refreshLayout, imageText and emptyText. Each argument is stored in the field of the same
     * name.
     */
    public RecyclerRefreshBinding(@Nullable Object bindingComponent,
            @NonNull View rootView,
            @NonNull DelayBindRecyclerView recyclerView,
            @NonNull SuperSwipeRefreshLayout refreshLayout,
            @NonNull ImageText imageText,
            @NonNull TextView emptyText) {
        super(0, rootView, bindingComponent);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.imageText = imageText;
        this.emptyText = emptyText;
    }

    /**
     * The result of j is returned as this class, with the given parent, the attach flag and a null
     * last argument passed through unchanged.
     */
    public static RecyclerRefreshBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.cpcg_mainorder, parent, attachToParent, null);
    }
}
