package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.binding.BindingScope;
import app.recycler.ActionMenu;
import app.views.ViewBindable;
import app.views.ViewFinder;
import com.ixrilor.melrozo.R;

/**
 * Lists the rows of dataSet as choices; dataSet and listener must be set before the views are
 * bound.
 */
public final class BusinessChooserFragment extends BaseDialogFragment implements ViewBindable, ViewFinder
{
    public View			rootView;
    public final BindingScope tracker = new BindingScope(1);

    @Override public final void J() {
        super.J();
        rootView = null;
        // The list view reference is dropped along with the root view so neither outlives the
        // view.
        recyclerView = null;
    }

    @Override public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        rootView = inflater.inflate(R.layout.order_choose_business_dialog_layout, container, false);
        return rootView;
    }

    @Override public final void G(Bundle savedInstanceState) {
        // The previous global scope is restored after binding, so the tracker is active only
        // during creation.
        BindingScope previous = BindingScope.current;
        BindingScope.current = tracker;
        BindingScope.bindObject(this);
        super.G(savedInstanceState);
        BindingScope.current = previous;
    }

    @Override public final void R() {
        tracker.notifyViews(this);
    }

    @Override
    public final <T extends View> T findViewById(int i) {
        if(rootView == null)
            return null;
        return rootView.findViewById(i);
    }

    @Override public final void initViews(ViewFinder finder) {
        recyclerView = finder.findViewById(R.id.list);
        // Must run before the dialog content is set, so it has to happen during view binding.
        k0.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adapter = new ActionMenu<>(this.t(),
                dataSet.rows,
                R.layout.order_choose_business_dialog_list_item,
                new TitleItemBinder());
        // Clicks are forwarded to the listener passed in; a null listener leaves the items inert.
        adapter.itemListener = listener;
        t();
        // 1 is the vertical orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(adapter);
    }

    public BusinessChooserFragment() {
        new HashMap<>();
    }
}
