/*
 * Lets the user pick a warehouse and a vehicle. The picks are then passed to a new
 * AllocationFragment. onCreate registers this fragment with its own view notifier, and
 * onCreateView keeps the inflated root. onViewCreated fires the notifier, which calls
 * onViewChanged. onViewChanged finds the views, wires clicks and adapters, and sets up
 * pull-to-refresh and load-more. It then loads the warehouses locally and the first vehicle page
 * remotely. onDestroyView drops the view references.
 */
package app.allocate.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.main.MainActivity;
import app.order.adapter.SelectableItemAdapter;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.table.Row;
import app.table.Table;
import app.util.UiHelper;

import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;

import java.util.HashMap;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import app.core.FooterHolder;

public final class CargoAllocationFragment extends CargoListFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    /**
     * Notifier owned by this fragment. onCreate makes it the current notifier so the registration
     * lands here, and onViewCreated fires it.
     */
    public final OnViewChangedNotifier lifecycleScope = new OnViewChangedNotifier();

    public CargoAllocationFragment() {
        new HashMap<>();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        TextView tvCK = (TextView) finder.internalFindViewById(R.id.tvCK);
        TextView tvCL = (TextView) finder.internalFindViewById(R.id.tvCL);
        this.ckListView = (ListView) finder.internalFindViewById(R.id.listCK);
        this.clListView = (ListView) finder.internalFindViewById(R.id.listCL);
        this.refreshLayout = (SuperSwipeRefreshLayout) finder.internalFindViewById(R.id.ssr);
        View btnSubmit = finder.internalFindViewById(R.id.btnSubmit);
        View imgBack = finder.internalFindViewById(R.id.textView_title_back);
        // Submit needs both a warehouse and a car. The warehouse is checked first, so with neither
        // picked only the warehouse alert appears and nothing is pushed.
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    if (CargoAllocationFragment.this.selectedWarehouse == null) {
                        UiHelper.showAlert(CargoAllocationFragment.this.getActivity(), "请先选择仓库。");
                    } else if (CargoAllocationFragment.this.selectedCar == null) {
                        UiHelper.showAlert(CargoAllocationFragment.this.getActivity(), "请先选择车辆。");
                    } else {
                        AllocationFragment fragment = new AllocationFragment();
                        fragment.title = "";
                        fragment.vehicle = CargoAllocationFragment.this.selectedCar;
                        fragment.carrier = CargoAllocationFragment.this.selectedWarehouse;
                        // The new fragment gets the same Table object the warehouse adapter holds,
                        // and it is pushed through the main activity.
                        fragment.cachedTable = CargoAllocationFragment.this.ckAdapter.data;
                        CargoAllocationFragment.this.mainActivity.pushFragment(fragment, true);
                    }
                }
            });
        }

        if (imgBack != null) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    CargoAllocationFragment.this.onBackPressed();
                }
            });
        }

        if (this.ckListView != null) {
            this.ckListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clicks at positions past the adapter's rows are ignored, so getRow is only
                    // asked for rows that exist.
                    if (position < CargoAllocationFragment.this.ckAdapter.getCount()) {
                        CargoAllocationFragment.this.ckAdapter.selectedIndex = position;
                        CargoAllocationFragment.this.ckAdapter.notifyDataSetChanged();
                        Row row = CargoAllocationFragment.this.ckAdapter.data.getRow(position);
                        // The fields of the existing selection object are updated in place, and
                        // the toolbar title follows the new name.
                        CargoAllocationFragment.this.selectedWarehouse.id = row.getUuid("id");
                        CargoAllocationFragment.this.selectedWarehouse.name = row.getString("Name");
                        CargoAllocationFragment.this.binding.setTitle(CargoAllocationFragment.this.selectedWarehouse.name);
                    }
                }
            });
        }

        if (this.clListView != null) {
            this.clListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position < CargoAllocationFragment.this.clAdapter.getCount()) {
                        Row row = CargoAllocationFragment.this.clAdapter.data.getRow(position);
                        // The car selection is updated the same way. Its path holds the row's
                        // name, which is shown as the subtitle.
                        CargoAllocationFragment.this.selectedCar.id = row.getUuid("id");
                        CargoAllocationFragment.this.selectedCar.path = row.getString("Name");
                        CargoAllocationFragment.this.binding.setSubtitle(CargoAllocationFragment.this.selectedCar.path);
                        CargoAllocationFragment.this.clAdapter.selectedIndex = position;
                        CargoAllocationFragment.this.clAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        // The adapters are created after the click listeners are registered. This is fine because
        // the listeners read the adapters only when a click happens.
        this.ckAdapter = new SelectableItemAdapter(this.getActivity());
        this.clAdapter = new SelectableItemAdapter(this.getActivity());
        // Falls back to the hosting activity. loadCargoPage and the submit button both need
        // mainActivity.
        if (this.mainActivity == null) {
            this.mainActivity = (MainActivity) this.getActivity();
        }

        // The footer root becomes the view that loadCargoPage shows through showNoMoreData when a
        // later page comes back empty.
        this.emptyView = (LinearLayout) FooterHolder.inflate(LayoutInflater.from(this.getContext())).root;
        RefreshHeaderView header = this.refreshHeader = new RefreshHeaderView(this.getContext());
        this.refreshLayout.setHeaderView(header);
        // A pull reloads through loadCargoPage. A push increments pageIndex first, in
        // LoadMoreListener, and then loads.
        this.refreshLayout.setOnPullRefreshListener(new RefreshListener(this));
        this.refreshLayout.setOnPushLoadMoreListener(new LoadMoreListener(this));
        this.ckListView.setAdapter(this.ckAdapter);
        this.clListView.setAdapter(this.clAdapter);
        // Warehouses are read synchronously. The vehicle page is requested asynchronously by
        // loadCargoPage, and its rows arrive later on the main thread.
        Table warehouses = DataHelper.queryWarehouses("", true);
        this.loadCargoPage();
        // The first warehouse is preselected and shown as the title. With a null or empty table,
        // selectedWarehouse keeps its previous value, which is null on first setup, so submit will
        // show an alert.
        if (warehouses != null && warehouses.getRowCount() > 0) {
            Row wrow = warehouses.getRow(0);
            this.selectedWarehouse = new Warehouse();
            this.selectedWarehouse.id = wrow.getUuid("id");
            this.selectedWarehouse.name = wrow.getString("Name");
            this.binding.setTitle(this.selectedWarehouse.name);
        }

        this.ckAdapter.setData(warehouses);
        // Highlights row 0 to match the preselected first warehouse.
        this.ckAdapter.selectedIndex = 0;
        if (this.selectedWarehouse != null) {
            this.ckAdapter.initSelection(this.selectedWarehouse.id);
        }
        this.ckAdapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates TextPairBinding. The fragment's own layout is used only if that
        // returns null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_allocation_of_cargo_list, container, false);
        }

        this.rootView = view;
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listeners registered with this fragment's notifier.
        this.lifecycleScope.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy. The adapters, selections and paging state stay
        // for the next view.
        this.rootView = null;
        this.ckListView = null;
        this.clListView = null;
        this.refreshLayout = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's scope current while the base class is created, then restore the previous one.
        OnViewChangedNotifier parentScope = OnViewChangedNotifier.replaceNotifier(this.lifecycleScope);
        // Registration goes to the notifier made current on the previous line, so it must happen
        // before the old notifier is restored.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentScope);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View root = this.rootView;
        return root == null ? null : root.findViewById(id);
    }
}
