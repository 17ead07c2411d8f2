/*
 * Shows a product filter form. onCreateView inflates ProductFilterBinding, fills the keyword from
 * searchText and the sort-order text from supplier.name, wires three click handlers, checks one
 * radio button based on the configured print count, and registers a global layout listener on the
 * root layout. Later selections arrive through pendingData, and onRefresh parses them into either
 * customer or supplier and pushes the name into the binding. supplier must be set before the view
 * is created, because its name is read unconditionally. onDestroy relies on onCreateView having
 * created layoutListener.
 */
package app.stockin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.base.BaseFragment;
import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.databinding.ProductFilterBinding;
import app.melrozo.config.AppConfig;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.util.ConvertUtils;
import app.util.IdGenerator;

import app.table.Table;

import java.util.UUID;
import app.base.LayoutListener;

/**
 * 入库单据提交。
 */
public class JalroRaSubmitFragment extends BaseFragment {

    public static final int INITIAL_VALUE = 0x0;
    public UUID requestId = IdGenerator.emptyId();

    public Customer supplier = null;
    public Warehouse customer = null;
    public UUID sessionId = IdGenerator.newId();
    public String searchText = "";
    /**
     * Set only in onCreateView, and only when pendingData holds a Table at that moment.
     */
    public Table detailRecord = null;
    public boolean autoLoad = true;

    public ProductFilterBinding binding = null;
    public LayoutListener layoutListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProductFilterBinding.inflate(inflater, container, false);
        EditText editText = binding.inputEdit;
        binding.setKeyword(searchText);
        binding.setSortOrder(supplier.name);

        binding.titleView.setOnClickListener(new ClickHandler(12, this));

        binding.imageText.setOnClickListener(new ClickDispatcher(13, this));

        binding.searchButton.setOnClickListener(new app.dialog.ClickDispatcher(3, this));

        Object v = this.pendingData;
        if (v != null && v instanceof Table) {
            detailRecord = (Table) v;
        }

        CompoundButton button;
        // A print count of 1 checks newRadio and 2 checks usedRadio; any other number, or no
        // setting, checks allRadio. For example, a stored "2" converts to 2 and selects usedRadio.
        if (AppConfig.getPrintCount() != null) {
            int data = ConvertUtils.toInt(AppConfig.getPrintCount());
            if (data == 1) {
                button = binding.newRadio;
            } else if (data == 2) {
                button = binding.usedRadio;
            } else {
                button = binding.allRadio;
            }
        } else {
            button = binding.allRadio;
        }

        button.setChecked(true);

        // Kept in a field so onDestroy can unregister this same instance from the view tree.
        layoutListener = new LayoutListener(binding.rootLayout, binding.filterLayout);
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        return binding.getRoot();
    }

    @Override
    public final void onRefresh() {
        Object v = this.pendingData;
        if (v != null) {
            // 返回值格式：类型|id|名称
            String[] data = ((String) v).split("\\|");
            if (data[0].equals("1")) {
                // An existing customer is updated in place, so every holder of that object sees
                // the new id and name; for "1|<id>|Main", both customer.name and the category text
                // become Main.
                if (customer == null) {
                    Warehouse warehouse = new Warehouse();
                    warehouse.id = ConvertUtils.toUuidOrNil(data[1]);
                    warehouse.name = data[2];
                    customer = warehouse;
                } else {
                    customer.id = ConvertUtils.toUuidOrNil(data[1]);
                    customer.name = data[2];
                }
                binding.setCategory(data[2]);
            } else if (data[0].equals("2")) {
                if (supplier == null) {
                    Customer selected = new Customer();
                    selected.id = ConvertUtils.toUuidOrNil(data[1]);
                    selected.name = data[2];
                    supplier = selected;
                } else {
                    supplier.id = ConvertUtils.toUuidOrNil(data[1]);
                    supplier.name = data[2];
                }
                // This is the binding field onCreateView filled from supplier.name, so a new
                // supplier replaces that text.
                binding.setSortOrder(data[2]);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        layoutListener.unregister();
    }

    @Override
    public final void onBackPressed() {
        mainActivity.popFragment(null, false);
    }
}
