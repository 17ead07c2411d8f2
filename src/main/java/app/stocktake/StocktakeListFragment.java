package app.stocktake;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import app.base.ClickDispatcher;
import app.binding.BindingScope;
import app.stockcheck.list.TaggedStockCheckAdapter;
import app.util.UiHelper;
import app.views.ViewBindable;
import app.views.ViewFinder;

/**
 * Stocktake order preview: shows a colored legend, the rows and a summary, and opens the entry
 * screen when the order is empty.
 */
public final class StocktakeListFragment extends StocktakeFragment implements ViewFinder, ViewBindable {

    public final BindingScope eventBus = new BindingScope(1);
    public View rootView;

    @Override
    public final void bindViews(ViewFinder finder) {
        this.listView = (ListView) finder.findViewById(R.id.grid);
        TextView lblBottom = (TextView) finder.findViewById(R.id.lblBottom);
        this.title = "库存盘点";
        this.binding.legendText.setVisibility(0);
        int ying = this.x().getColor(R.color.pd_ying);
        // The span offsets depend on this exact text: each color word is 2 characters, and they
        // start at 0, 6, 12 and 18.
        SpannableString str = new SpannableString("绿色 盘盈，红色 盘亏，蓝色 盘平，黑色 未盘");
        UiHelper.setColorSpan(str, 0, 2, ying);
        UiHelper.setColorSpan(str, 6, 8, this.x().getColor(R.color.pd_kui));
        UiHelper.setColorSpan(str, 12, 14, this.x().getColor(R.color.pd_ping));
        UiHelper.setColorSpan(str, 18, 20, this.x().getColor(R.color.black_color_2));
        this.binding.legendText.setText(str);

        this.binding.setData(this.orderInfo.data);
        this.adapter.itemListener = new StockCheckRefreshListener(this);
        this.listView.setAdapter(this.adapter);
        this.binding.firstButton.setOnClickListener(new ActionClickListener(this, 0));
        this.binding.secondButton.setOnClickListener(new ClickDispatcher(27, this));
        this.binding.thirdButton.setOnClickListener(new app.dialog.ClickDispatcher(13, this));
        this.binding.fourthButton.setOnClickListener(new ActionClickListener(this, 1));

        // An empty order goes straight to entry, which is given this fragment's table to fill.
        if (this.buildDataTable().getRowCount() <= 0) {
            StocktakeEntryFragment stockCheckFragment = new StocktakeEntryFragment();
            stockCheckFragment.warehouse = this.orderInfo;
            stockCheckFragment.entryRecords = this.buildDataTable();
            this.mainActivity.showFragment(stockCheckFragment, false);
        }

        // Binding happens after the possible navigation, so the table is still attached even when
        // entry opens.
        this.adapter.setData(this.dataTable);
        this.adapter.notifyDataSetInvalidated();
        this.loadSummary();
    }

    public StocktakeListFragment() {
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if ((this.rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            this.rootView = inflater.inflate(R.layout.fragment_preview_kucun_pandian, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        BindingScope eventBus = this.eventBus;
        BindingScope scope = BindingScope.current;
        BindingScope.current = eventBus;
        BindingScope.register(this);
        androidx.fragment.app.q_2 activity = this.r();
        // The adapter is created before the parent creation runs, since the parent relies on it.
        this.adapter = new TaggedStockCheckAdapter(activity, this);
        super.G(savedInstanceState);
        BindingScope.current = scope;
    }

    @Override
    public final void R() {
        this.eventBus.notifyViewChanged(this);
    }

    @Override
    public final void J() {
        this.J = true;
        this.rootView = null;
        this.listView = null;
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        View root = this.rootView;
        return root == null ? null : root.findViewById(id);
    }
}
