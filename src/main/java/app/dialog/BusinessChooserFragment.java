/*
 * Dialog fragment that lists the rows of the inherited dataSet in a vertical RecyclerView, shows
 * each row's title, and passes item taps to the inherited listener. View wiring runs through an
 * AndroidAnnotations notifier: onCreate registers this fragment with its own tracker,
 * onViewCreated fires the tracker, and onViewChanged then finds the list and builds the adapter.
 * dataSet and listener must be set before the view is created.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import org.androidannotations.api.view.OnViewChangedNotifier;
import app.recycler.ActionMenu;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import com.ixrilor.melrozo.R;

public final class BusinessChooserFragment extends BaseDialogFragment implements OnViewChangedListener, HasViews
{
    public View			rootView;
    public final OnViewChangedNotifier tracker = new OnViewChangedNotifier();

    @Override public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        rootView = inflater.inflate(R.layout.order_choose_business_dialog_layout, container, false);
        return rootView;
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for tracker only around registration and super.onCreate,
        // so this fragment is registered with its own tracker and the previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(tracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tracker.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        // After onDestroyView clears rootView, lookups return null instead of reaching a stale
        // view.
        if(rootView == null)
            return null;
        return rootView.findViewById(i);
    }

    @Override public final void onViewChanged(HasViews finder) {
        recyclerView = finder.internalFindViewById(R.id.list);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dataSet must be non-null here; its rows feed the adapter directly, and TitleItemBinder
        // fills each item's title.
        adapter = new ActionMenu<>(this.getContext(),
                dataSet.rows,
                R.layout.order_choose_business_dialog_list_item,
                new TitleItemBinder());
        adapter.itemClickListener = listener;
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        recyclerView.setAdapter(adapter);
    }

    public BusinessChooserFragment() {
        new HashMap<>();
    }
}
