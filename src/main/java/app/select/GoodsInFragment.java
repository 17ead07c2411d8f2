/*
 * Base page for choosing a supplier and a warehouse before a later page opens. It holds the two
 * list adapters, the current selections, and two UUIDs created once per instance that later pages
 * receive. Search watchers post delayed messages to messageHandler, which clicks one of the
 * binding's text views on the main thread. loadWarehouseList and loadSupplierList refill the
 * adapters, so the adapters must be created first; GoodsInListFragment does this when the view is
 * bound.
 */
package app.select;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.base.BaseFragment;
import app.databinding.EditTextPairBinding;
import app.order.adapter.SelectableItemAdapter;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.table.Table;
import app.util.IdGenerator;

import com.ixrilor.melrozo.R;

import java.util.UUID;

/**
 * 选择供应商和仓库的页面，支持按名称搜索；按 mode 进入不同的后续页面。
 */
public class GoodsInFragment extends BaseFragment {
	/**
	 * MODE_DEFAULT is 0; the subclass's submit also handles 1 and 2 and does nothing for other
	 * values.
	 */
	public int mode = MODE_DEFAULT;

	public static final int MODE_DEFAULT = 0;
	public EditTextPairBinding binding = null;

	/**
	 * 处理搜索输入框延时发送的消息：1 点击 textViewSecond，2 点击 textViewFirst。
	 */
	public Handler messageHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public final void handleMessage(Message msg) {
			// A message may arrive when there is no binding or textViewFirst; it is then dropped.
			EditTextPairBinding binding = GoodsInFragment.this.binding;
			if (binding == null) {
				return;
			}
			View tv = binding.textViewFirst;
			if (tv == null) {
				return;
			}
			// what 1 comes from SupplierSearchWatcher and clicks textViewSecond; what 2 comes from
			// WarehouseSearchWatcher and clicks textViewFirst. Other values are ignored.
			switch (msg.what) {
			case 1: {
				View v = binding.textViewSecond;
				v.performClick();
			} 
				break;
			case 2: {
				View v = tv;
				v.performClick();
			}
				break;
			}
		}
	};

	/**
	 * 创建入库选择页面的数据绑定视图实例。
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_select_ck_gys, container, false);
        return binding.getRoot();
    }
    
	public SelectableItemAdapter supplierAdapter;
	public SelectableItemAdapter warehouseAdapter;

	public EditText supplierInput;
	public EditText warehouseInput;
	/**
	 * sessionId and requestId are fresh for each instance and are handed unchanged to the next
	 * page on submit.
	 */
	public UUID sessionId = IdGenerator.newId();
	public TextView warehouseQueryLabel, supplierQueryLabel;
	public ListView supplierList, warehouseList;
	public UUID requestId = IdGenerator.newId();
	public Warehouse selectedWarehouse = null;
	public Customer selectedSupplier = null;

	public final void loadWarehouseList(String query) {
		// MODE_DEFAULT lists only active warehouses; any other mode calls queryWarehouses with
		// true. The adapter's data is replaced and then redrawn.
		Table	 cursor = mode == MODE_DEFAULT ? DataHelper.queryActiveWarehouses(query) : DataHelper.queryWarehouses(query, true);
		warehouseAdapter.setData(cursor);
		Warehouse defaultWarehouse = selectedWarehouse;
		UUID warehouseId = defaultWarehouse == null ? IdGenerator.emptyId() : defaultWarehouse.id;
		warehouseAdapter.notifyDataSetChanged();
	}

	public final void loadSupplierList(String query) {
		// Like the warehouse load, this needs supplierAdapter to exist; calling it before the
		// adapters are created throws.
		Table cursor = DataHelper.querySuppliers(query);
		supplierAdapter.setData(cursor);
		Customer c = selectedSupplier;
		UUID uuid = c == null ? IdGenerator.emptyId() : c.id;
		supplierAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onBackPressed() {
		// Back always pops this page and passes no result.
		this.mainActivity.popFragment(null, false);
	}

}
