/*
 * Reviews a stocktake's entered rows, using the same notifier pattern as the other fragments.
 * onCreate installs a notifier and creates the adapter, and onViewCreated fires onViewChanged,
 * which binds the list, a coloured legend and the click handlers. When the fragment's table is
 * empty, it immediately pushes a StocktakeFragment for the same warehouse to collect entries. In
 * either case it loads the table into the adapter and recomputes the summary.
 */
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
import app.stockcheck.list.TaggedStockCheckAdapter;
import app.util.UiHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class StocktakeListFragment extends StocktakeReviewFragment implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier eventBus = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public final void onViewChanged(HasViews finder) {
        this.listView = (ListView) finder.internalFindViewById(R.id.grid);
        TextView lblBottom = (TextView) finder.internalFindViewById(R.id.lblBottom);
        this.title = "库存盘点";
        // 0 is View.VISIBLE; this label is used here as a colour legend.
        this.binding.tvLabelBarCodeValue.setVisibility(0);
        int ying = this.getResources().getColor(R.color.pd_ying);
        SpannableString str = new SpannableString("绿色 盘盈，红色 盘亏，蓝色 盘平，黑色 未盘");
        // Offsets 0, 6, 12 and 18 each start a two-character colour word (green, red, blue, black)
        // in the legend text, so editing the text means moving these pairs too; the colours come
        // from pd_ying, pd_kui, pd_ping and black_color_2.
        UiHelper.setColorSpan(str, 0, 2, ying);
        UiHelper.setColorSpan(str, 6, 8, this.getResources().getColor(R.color.pd_kui));
        UiHelper.setColorSpan(str, 12, 14, this.getResources().getColor(R.color.pd_ping));
        UiHelper.setColorSpan(str, 18, 20, this.getResources().getColor(R.color.black_color_2));
        this.binding.tvLabelBarCodeValue.setText(str);

        this.binding.setSecondaryName(this.orderInfo.name);
        this.adapter.itemListener = new StockCheckRefreshListener(this);
        this.listView.setAdapter(this.adapter);
        this.binding.tvStockLabel.setOnClickListener(new ActionClickListener(this, 0));
        this.binding.tvStockQuantity.setOnClickListener(new ClickDispatcher(27, this));
        this.binding.btnOK.setOnClickListener(new app.dialog.ClickDispatcher(13, this));
        this.binding.textViewTitleBack.setOnClickListener(new ActionClickListener(this, 1));

        // An empty table means nothing has been entered yet, so the entry screen opens on top,
        // given this warehouse and the table from buildDataTable as its entryRecords.
        if (this.buildDataTable().getRowCount() <= 0) {
            StocktakeFragment stockCheckFragment = new StocktakeFragment();
            stockCheckFragment.warehouse = this.orderInfo;
            stockCheckFragment.entryRecords = this.buildDataTable();
            this.mainActivity.pushFragment(stockCheckFragment, false);
        }

        // This runs whether or not the entry screen was pushed above, so the list is filled from
        // dataTable either way.
        this.adapter.replaceItems(this.dataTable);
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
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier eventBus = this.eventBus;
        // As in the other notifier fragments, the previous notifier is restored after
        // super.onCreate, so only this fragment's registration uses eventBus.
        OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(eventBus);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        // The adapter is created before super.onCreate, so it exists when onViewChanged sets
        // itemListener on it.
        this.adapter = new TaggedStockCheckAdapter(activity, this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(scope);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.eventBus.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // listView is cleared together with the root so no destroyed view is kept; it is found
        // again on the next view creation.
        this.listView = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View root = this.rootView;
        return root == null ? null : root.findViewById(id);
    }
}
