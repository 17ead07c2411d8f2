/*
 * Picker screen that lists rows from WarehouseSelectFragment.loadWarehouses and returns the chosen
 * row to the previous fragment. onCreate builds the adapter and registers with this fragment's own
 * notifier. onViewCreated fires that notifier, and onViewChanged then finds the list, search
 * field, title bar and query button, attaches the click, item and text-change listeners, and loads
 * with an empty query. A tap on a row pops this fragment with a kind|id|name string. onDestroyView
 * drops the view references, which lets SearchHandler ignore messages that arrive late.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import java.util.HashMap;
import java.util.UUID;

import app.main.MainActivity;
import app.order.adapter.HighlightItemAdapter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WarehouseListFragment extends WarehouseSelectFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier bindingScope = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // Swapping in this fragment's notifier makes the registration land on it; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.bindingScope);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        FragmentActivity activity = getActivity();
        // The adapter must exist before onViewChanged sets it on the list and before
        // loadWarehouses fills it.
        this.adapter = new HighlightItemAdapter(activity, this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        listView = null;
        searchInput = null;
        titleBar = null;
        queryButton = null;
    }

    public WarehouseListFragment() {
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = null;
        this.rootView = inflater.inflate(R.layout.fragment_list_view, container, false);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Fires onViewChanged on this fragment, after onCreateView has set rootView.
        this.bindingScope.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View root = this.rootView;
        return root == null ? null : root.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.listView = (ListView) finder.internalFindViewById(R.id.listView);
        this.searchInput = (TextView) finder.internalFindViewById(R.id.etCK);
        this.titleBar = (ImageText) finder.internalFindViewById(R.id.textView_title_back);
        TextView queryView = (TextView) finder.internalFindViewById(R.id.tvQueryCK);
        this.queryButton = queryView;
        if (queryView != null) {
            queryView.setOnClickListener((v) -> {
                // A manual query cancels the pending debounced search, so the same search does not
                // run again two seconds later.
                this.searchHandler.removeCallbacksAndMessages((Object) null);
                this.loadWarehouses(this.searchInput.getText().toString());
            });
        }

        View title = this.titleBar;
        if (title != null) {
            title.setOnClickListener((v) -> {
                this.onBackPressed();
            });
        }

        AdapterView list = this.listView;
        if (list != null) {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions at or beyond the table's row count are ignored.
                    if (position < WarehouseListFragment.this.warehouses.getRowCount()) {
                        UUID itemId = WarehouseListFragment.this.warehouses.getRow(position).getUuid("ID");
                        String name = WarehouseListFragment.this.warehouses.getRow(position).getString("Name");
                        int type = WarehouseListFragment.this.warehouseType;
                        // kind is 2 only when warehouseType is 2 and 1 for every other type.
                        byte kind = 1;
                        if (type == 2) {
                            kind = 2;
                        }

                        // A row named Main, picked from a type 2 list, yields 2|<its ID>|Main.
                        String result = kind + "|" + itemId.toString() + "|" + name;
                        WarehouseListFragment.this.mainActivity.popFragment(result, true);
                    }

                }
            });
        }

        if (this.mainActivity == null) {
            // Filled here when still unset, since the item click handler and the back handling use
            // it.
            this.mainActivity = (MainActivity) getActivity();
        }

        // searchInput and listView are used without null checks, so the layout must contain etCK
        // and listView.
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        this.listView.setAdapter(this.adapter);
        // Initial load with an empty query.
        this.loadWarehouses("");
    }
}
