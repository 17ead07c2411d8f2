/*
 * Concrete supplier and warehouse picker. It binds views through an OnViewChangedNotifier, checks
 * the user's permission and, if allowed, wires the searches, list taps and submit button. onCreate
 * registers this fragment on scopeHolder, onCreateView stores the view in rootView, and
 * onViewCreated fires onViewChanged, which looks views up in rootView. Tapping a row stores the
 * chosen supplier or warehouse, and submit pushes the page picked by mode with both choices.
 * onDestroyView clears the view references so a rebuilt view is looked up again.
 */
package app.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseFragment;
import app.base.CallbackDispatcher;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.order.adapter.SelectableItemAdapter;
import app.product.inbound.PutongRukuEditFragment;
import app.purchasereturn.ReturnTotalFragment;
import app.purchasereturn.SelectRequestImpl;
import app.syvitia.InitialStockFragment;
import app.stock.count.ClickRouter;
import app.stock.model.CompanyInfo;
import app.stock.model.Customer;
import app.sync.DataHelper;
import app.sync.WarehouseQuery;
import app.table.Row;
import app.util.UiHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.ixrilor.melrozo.R;

import java.util.HashMap;
import java.util.UUID;

public final class GoodsInListFragment extends GoodsInFragment implements HasViews, OnViewChangedListener {
	public final OnViewChangedNotifier scopeHolder = new OnViewChangedNotifier();

	public View rootView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// super 调用期间把当前通知器切换为本页的 scopeHolder
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.scopeHolder);
		// Registering while scopeHolder is current puts this listener on scopeHolder. Restoring
		// the previous notifier afterwards leaves other fragments' notifiers as they were.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Adapters and selections are kept; only view references are dropped, and onViewChanged
		// finds them again on the next view.
		rootView = null;
		supplierList = null;
		warehouseList = null;
		supplierQueryLabel = null;
		supplierInput = null;
		warehouseQueryLabel = null;
		warehouseInput = null;
	}

	@Override
	public final void onViewChanged(HasViews views) {
		// Each lookup returns null when rootView is null or lacks the id; the checks below skip
		// wiring for a missing button or list.
		supplierList = views.internalFindViewById(R.id.listView);
		warehouseList = views.internalFindViewById(R.id.listCK);
		supplierQueryLabel = views.internalFindViewById(R.id.tvQueryGYS);
		supplierInput = views.internalFindViewById(R.id.etGYS);
		warehouseQueryLabel = views.internalFindViewById(R.id.tvQueryCK);
		warehouseInput = views.internalFindViewById(R.id.etCK);
		View submitBtn = views.internalFindViewById(R.id.btnSubmit);
		View backBtn = views.internalFindViewById(R.id.textView_title_back);
		if (submitBtn != null) {
			submitBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					// The supplier is checked first, so with nothing chosen only the supplier
					// alert shows.
					if (selectedSupplier == null) {
						FragmentActivity activity = getActivity();
						UiHelper.showAlert(activity, "请先选择供应商。");
					} else if (selectedWarehouse == null) {
						FragmentActivity activity = getActivity();
						UiHelper.showAlert(activity, "请先选择仓库。");
					} else {
						// Company info is loaded once per submit from Globals.branchId and given
						// to the mode 0 and mode 1 pages.
						CompanyInfo company = CompanyInfo.load(Globals.branchId);
						BaseFragment fr;
						// Mode 0 opens a PutongRukuEditFragment with both ids. Mode 2 opens a
						// SelectRequestImpl that takes requestId as its sessionId. Mode 1 opens an
						// InitialStockFragment. Any other mode returns with nothing pushed.
						if (mode == MODE_DEFAULT) {
							PutongRukuEditFragment putongRukuEditFragment = new PutongRukuEditFragment();
							putongRukuEditFragment.title = "";
							putongRukuEditFragment.sessionId = sessionId;
							putongRukuEditFragment.requestId = requestId;
							putongRukuEditFragment.supplier = selectedSupplier;
							putongRukuEditFragment.warehouse = selectedWarehouse;
							putongRukuEditFragment.company = company;
							fr = putongRukuEditFragment;
						} else if (mode == 2) {
							ReturnTotalFragment returnTotalFragment = new SelectRequestImpl();
							returnTotalFragment.sessionId = requestId;
							returnTotalFragment.selectedStock = selectedWarehouse;
							returnTotalFragment.selectedItem = selectedSupplier;
							fr = returnTotalFragment;
						} else if (mode == 1) {
							InitialStockFragment initialStockFragment = new InitialStockFragment();
							initialStockFragment.requestId = requestId;
							initialStockFragment.summaryCard = selectedSupplier;
							initialStockFragment.gridView = selectedWarehouse;
							initialStockFragment.itemAdapter = company;
							fr = initialStockFragment;
						} else {
							return;
						}

						mainActivity.pushFragment(fr, true);
					}
				}
			});
		}
		if (backBtn != null) {
			backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					onBackPressed();
				}
			});
		}
		if (supplierList != null) {
			supplierList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
				@Override
				public final void onItemClick(AdapterView<?> parent, View v,
										int pos, long id) {
					// Positions at or past the adapter's count are ignored.
					if (pos < supplierAdapter.getCount()) {
						supplierAdapter.selectedIndex = pos;
						supplierAdapter.notifyDataSetChanged();
						Row row = supplierAdapter.data.getRow(pos);
						// Only id and "Name" are copied into a new Customer, which replaces any
						// earlier choice.
						selectedSupplier = new Customer();
						selectedSupplier.id = row.getUuid("id");
						selectedSupplier.name = row.getString("Name");
					}
				}
			});
		}
		if (warehouseList != null) {
			warehouseList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
				@Override
				public final void onItemClick(AdapterView<?> parent, View v,
										int pos, long id) {
					if (pos < warehouseAdapter.getCount()) {
						// The warehouse is loaded by id through WarehouseQuery rather than built
						// from the list row.
						selectedWarehouse = WarehouseQuery.loadWarehouse(warehouseAdapter.data.getRow(pos).getUuid("id"));
						warehouseAdapter.selectedIndex = pos;
						warehouseAdapter.notifyDataSetChanged();
						return;
					}
				}
			});
		}
		// The fixed id is the one passed to queryUserPermission for Globals.defaultId; when a row
		// exists, its Field3 decides access.
		Row rights = DataHelper.queryUserPermission(Globals.defaultId,
                UUID.fromString("18380534-3241-4342-8FE4-C3FCD580D4DA"));
        // 查不到权限记录时视为有权限
        boolean hasRights = rights == null || rights.getBoolean("Field3");
        // Without access, a non-cancelable notice is shown, and its listener is CallbackDispatcher
        // kind 27 with this fragment. Labels, watchers, adapters and lists are not set up, so both
        // adapters stay null.
        if (!hasRights) {
            MainActivity activity = mainActivity;
            String msg = "您没有入库管理的权限。" + getString(R.string.no_permissions);
        	CallbackDispatcher cb = new CallbackDispatcher(27, this);
        	ConfirmDialog dialog = new ConfirmDialog(activity);
        	dialog.titleText = "提示";
        	dialog.contentText = msg;
        	dialog.okText = "确定";
        	dialog.cancelText = null;
        	dialog.setCancelable(false);
        	dialog.listener = cb;
        	dialog.setOnCancelListener(null);
        	dialog.show();
        } else {
        	// The warehouse label uses ActionClickListener kind 0, which reloads warehouses with
        	// the binding's hintText; the supplier label goes to ClickRouter kind 5.
        	supplierQueryLabel.setOnClickListener(new ClickRouter(5, this));
		warehouseQueryLabel.setOnClickListener(new ActionClickListener(0, this));
        	supplierInput.addTextChangedListener(new SupplierSearchWatcher(this));
    		warehouseInput.addTextChangedListener(new WarehouseSearchWatcher(this));
    		// Adapters are created before setAdapter and before the initial loads, which use them.
    		warehouseAdapter = new SelectableItemAdapter(getActivity());
    		supplierAdapter = new SelectableItemAdapter(getActivity());
    		// Submit and back use mainActivity, so it is filled from the host when unset; the host
    		// must then be a MainActivity.
    		if (mainActivity == null) {
    			mainActivity = (MainActivity) getActivity();
    		}
    		supplierList.setAdapter(supplierAdapter);
    		warehouseList.setAdapter(warehouseAdapter);
    		// Both lists are first filled with an empty query.
    		loadWarehouseList("");
    		loadSupplierList("");
        }
	}

	public GoodsInListFragment() {
		new HashMap<>();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Normally the parent builds the view through data binding; plain inflation of the same
		// layout is used only if the parent returns null.
		if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
			rootView = inflater.inflate(R.layout.fragment_select_ck_gys, container, false);
		}
		return rootView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// Runs onViewChanged through the notifier this fragment registered on in onCreate.
		scopeHolder.notifyViewChanged(this);
	}

	@Override
	public final <T extends View> T internalFindViewById(int id) {
		View rootView = this.rootView;
		// Returns null before onCreateView and after onDestroyView.
		return rootView == null ? null : rootView.findViewById(id);
	}
}
