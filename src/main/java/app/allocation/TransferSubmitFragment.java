/*
 * Shows the transfer submit screen: source and target warehouse names, operator text from
 * operatorInfo.first, and a print-mode radio group set from the saved print count.
 * sourceWarehouse, targetWarehouse, operatorInfo and items must be set before onCreateView,
 * because all four are dereferenced there. Rows with neither sfsl nor Quantity are removed from
 * items, and the trimmed table is what TransferUploader later sends and prints. A layout listener
 * is attached in onCreateView and unregistered in onDestroy.
 */
package app.allocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;


import app.base.BaseFragment;
import app.base.CallbackDispatcher;
import com.ixrilor.melrozo.R;
import app.melrozo.config.AppConfig;
import app.databinding.TabPanelBinding;
import app.main.MainActivity;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.table.Row;
import app.table.Table;
import app.util.ConvertUtils;
import app.util.IdGenerator;

import java.util.Iterator;
import java.util.UUID;
import androidx.databinding.ViewDataBinding;
import androidx.core.util.Pair;
import app.base.LayoutListener;
import app.dialog.ClickDispatcher;

public class TransferSubmitFragment
        extends BaseFragment {
    public TabPanelBinding binding = null;
    public LayoutListener layoutListener;

    public Warehouse sourceWarehouse = null;
    public Warehouse targetWarehouse = null;
    public Pair operatorInfo = null;
    public Customer userInfo = null;
    /**
     * One id is generated per fragment instance. TransferUploader uses it as the document id and
     * as the key for the uploaded bill content.
     */
    public UUID transferId = IdGenerator.newId();
    public Table items = null;
    /**
     * Reset to 0 by TransferConfirmCallback whenever the dialog is answered.
     */
    public int submitCount = 0;
    public static final int INITIAL_STATE;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is rebuilt on each onCreateView call, and the upload code later reads the
        // radio buttons through it.
        binding = (TabPanelBinding) ViewDataBinding.j(inflater, R.layout.fragment_diaobo_submit, container, false, null);

        title = "调拨提交";

        if (mainActivity == null) {
            mainActivity = (MainActivity) getActivity();
        }

        binding.setFieldOne("");
        binding.setFieldTwo(sourceWarehouse.name);
        binding.setFieldThree(targetWarehouse.name);
        binding.setTipText((String) operatorInfo.first);

        binding.submitButton.setOnClickListener(new app.base.ClickDispatcher(20, this));
        binding.backButton.setOnClickListener(new ClickDispatcher(7, this));

        // 选中上次保存的打印方式
        CompoundButton radioButtom = binding.tabEditRadio;
        // A saved value of 1, 2 or 3 selects the info, first or second radio. Anything else, or no
        // saved value, keeps the edit radio, which the uploader reads as 0, no printing.
        if (AppConfig.getPrintCount() != null) {
            int index = ConvertUtils.toInt(AppConfig.getPrintCount());
            if (index == 1) {
                radioButtom = binding.tabInfoRadio;
            } else if (index == 2) {
                radioButtom = binding.tabFirstRadio;
            } else if (index == 3) {
                radioButtom = binding.tabSecondRadio;
            }
        }

        radioButtom.setChecked(true);
        // 删除数量为零的行，不提交
        Iterator<Row> iterator = items.rows.iterator();
        // Removing through the iterator avoids a concurrent modification error. Because this
        // changes the shared items table, later reads see only the kept rows.
        while (iterator.hasNext()) {
            Row subItem = iterator.next();
            int orderCount = subItem.getInt("sfsl");
            int saleItem = subItem.getInt("Quantity");
            // A row is kept if either sfsl or Quantity is non-zero, e.g. sfsl 3 with Quantity 0
            // stays.
            if (orderCount == 0 && saleItem == 0) {
                iterator.remove();
            }
        }

        layoutListener = new LayoutListener(binding.contentLayout, binding.headerLayout);
        binding.contentLayout
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);
        return binding.getRoot();
    }

    @Override
    public final void onBackPressed() {
        // 回退界面
        mainActivity.popFragment(null, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then the global layout listener added in onCreateView is
        // removed.
        layoutListener.unregister();
    }

    static {
        INITIAL_STATE = 0;
    }
}
