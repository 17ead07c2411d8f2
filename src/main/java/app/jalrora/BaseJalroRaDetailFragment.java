/*
 * Holds the state shared by the inbound-bill detail screen: bill id, detail rows, header row, list
 * adapter and red-flush flag. OpenDetailCallback fills these before pushing the screen, and the
 * subclass reads them when it binds its views. Leaving the screen passes redFlushed to
 * popFragment.
 */
package app.jalrora;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import app.base.BaseFragment;
import app.databinding.StockInfoBaseBinding;
import app.dialog.SpinnerPopup;
import app.order.adapter.ProductItemAdapter;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;

import com.ixrilor.melrozo.R;

import java.util.UUID;

/**
 * 入库单明细界面。
 */
public class BaseJalroRaDetailFragment extends BaseFragment {
    public StockInfoBaseBinding binding = null;

    // 详细信息列表适配器。
    public ProductItemAdapter adapter;

    // 显示列表的组件。
    public ListView listView;

    // 是否做了红冲。如果做了红冲，则返回时要刷新。
    public boolean redFlushed = false;

    // 界面标题。
    public String vendorName = "";

    // 单据相关信息
    public static Row paramMap;

    // 当前单据ID。
    public UUID billId = IdGenerator.emptyId();

    // 单据明细行。
    public Table detailRows = null;

    // 红冲处理。
    public SpinnerPopup redFlushPopup = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through data binding sets binding, which the subclass's setters and
        // quantityView calls need to be non-null.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_put_storage_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onBackPressed() {
        mainActivity.popFragment(null, redFlushed);
    }
}
