/*
 * Shows the warehouses available for scrapping and opens a scrap edit screen for a tapped
 * warehouse that holds stock. Setup follows the AndroidAnnotations flow: onCreate registers this
 * fragment on its own notifier and builds the adapter, onCreateView returns the inflated root, and
 * onViewCreated fires onViewChanged, which finds views, wires listeners, checks the scrap
 * permission and loads the warehouse table. A denied permission shows a non-cancelable dialog and
 * stops setup; onDestroyView drops the view references.
 */
package app.scrap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.base.ClickDispatcher;
import app.db.DbHelper;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.order.adapter.HighlightItemAdapter;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.sync.WarehouseQuery;
import app.table.Row;
import app.table.Table;
import app.ui.EventDispatcher;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import java.util.HashMap;
import java.util.UUID;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// 报废仓库选择
public final class ScrapListFragment extends BaseListFragment implements HasViews, OnViewChangedListener {
    /**
     * Holds the view-change listener registered in onCreate; onViewCreated fires it once the root
     * view exists.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews views) {
        listView = (ListView) views.internalFindViewById(R.id.listView);

        View backView = views.internalFindViewById(R.id.textView_title_back);
        // internalFindViewById returns null when the root is gone or the id is absent, hence the
        // check.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    onBackPressed();
                }
            });
        }

        AdapterView listViewRef = this.listView;
        if (listViewRef != null) {
            AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                    int oldInput = pos;
                    // Positions at or past the table's row count are ignored, so only rows backed
                    // by dataSet act.
                    if (oldInput < ScrapListFragment.this.dataSet.getRowCount()) {
                        UUID it = ScrapListFragment.this.dataSet.getRow(pos).getUuid("ID");
                        if (ScrapListFragment.this.mode == 1) {
                            // Counts the warehouse's stock rows whose computed balance ZRKC + RKSL
                            // + TZSL - CKSL - YCKSL is positive; for 10 + 5 + 0 - 3 - 2 = 10, the
                            // row counts.
                            long count = DbHelper.queryInt(
                                    "SELECT COUNT(*) FROM XS_KC WHERE CKID = ? AND (ZRKC + RKSL + TZSL - CKSL - YCKSL) > 0",
                                    new String[]{it.toString()});
                            // With no such row, the user only gets an alert and stays on this
                            // list.
                            if (count <= 0) {
                                String label = "该仓库没有库存数量大于0的商品，不能进行库存报废。\n（可尝试重新下载数据）";
                                UiHelper.showAlert(ScrapListFragment.this.getActivity(), label);
                            } else {
                                Warehouse warehouse = WarehouseQuery.loadWarehouse(it);
                                // The edit subclass receives the loaded warehouse and this
                                // fragment's itemId before being pushed.
                                ScrapPreviewFragment model = new ScrapPreviewEditFragment();
                                model.selectionModel = warehouse;
                                model.printId = ScrapListFragment.this.itemId;
                                ScrapListFragment.this.mainActivity.pushFragment(model, true);
                            }
                        }

                    }
                }
            };
            listViewRef.setOnItemClickListener(itemClickListener);
        }

        if (this.mode == 1) {
            Row permissionRow = DataHelper.queryUserPermission(Globals.defaultId,
                    UUID.fromString("4EC914B3-B98D-40EB-8258-16E416B431B4"));
            boolean allowed;
            // A missing permission row counts as allowed; otherwise Field2 decides.
            if (permissionRow == null) {
                allowed = true;
            } else {
                allowed = permissionRow.getBoolean("Field2");
            }

            if (!allowed) {
                MainActivity mainActivity = this.mainActivity;
                String tips = "您没有商品报废的权限。" + this.getString(R.string.no_permissions);

                EventDispatcher listener = new EventDispatcher(9, this);
                ConfirmDialog dialog = new ConfirmDialog(mainActivity);
                dialog.titleText = "提示";
                dialog.contentText = tips;
                dialog.okText = "确定";
                dialog.cancelText = null;
                dialog.setCancelable(false);
                dialog.listener = listener;
                dialog.setOnCancelListener(null);
                dialog.show();
                // Returning here skips the title listener, the adapter and the warehouse loading,
                // so nothing is listed behind the dialog.
                return;
            }
        }

        View titleView = binding.label;

        View.OnClickListener titleListener = new ClickDispatcher(15, this);
        titleView.setOnClickListener(titleListener);

        // Falls back to the hosting activity, which must be a MainActivity for the cast to hold.
        if (this.mainActivity == null) {
            FragmentActivity activity = this.getActivity();
            this.mainActivity = (MainActivity) activity;
        }

        this.listView.setAdapter(this.adapter);

        // The table becomes both dataSet and the adapter contents, so a tapped position indexes
        // the same row the list shows.
        Table warehouses = DataHelper.queryWarehouses("", true);
        dataSet = warehouses;
        HighlightItemAdapter mAdapter = this.adapter;
        mAdapter.clear();
        mAdapter.addAll(warehouses.rows);
        // Setting selectedId to baseId marks the current warehouse in the list.
        mAdapter.selectedId = this.baseId;
        mAdapter.notifyDataSetChanged();
    }

    public ScrapListFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier in force; registering while injector is active
        // attaches this fragment to it, and restoring the previous one afterwards keeps other
        // registrations off it. The adapter must exist before onViewChanged runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        FragmentActivity activity = this.getActivity();
        this.adapter = new HighlightItemAdapter(activity, this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates through data binding; the plain inflate runs only if that gave no root.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_list_view, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.injector.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View root = this.rootView;
        T view = null;

        if (root != null) {
            view = root.findViewById(id);
        }

        return view;

    }

    @Override
    public final void onDestroyView() {
        // Clearing the references after the view is destroyed makes lookups return null instead of
        // reaching the old views.
        super.onDestroyView();
        this.rootView = null;
        this.listView = null;
    }

}
