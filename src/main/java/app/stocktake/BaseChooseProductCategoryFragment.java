/*
 * Lets the user pick product categories for a stocktake. When the view opens, CategoryTreeLoader
 * reads the first-level list on an io thread, and DataLoadObserver receives it on the main thread.
 * Tapping a first-level row goes through selectCategory, which loads that row's sub-categories
 * through SubCategoryLoader and QueryResultCallback. chosenItems is the list of picked rows:
 * removeChosenItem drops from it, syncCheckedState mirrors it onto the shown check boxes, and the
 * choose button turns it into id strings for the screen below.
 */
package app.stocktake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.melrozo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import app.base.BaseFragment;
import app.base.ClickHandler;
import app.order.adapter.BigCategoryAdapter;
import app.order.adapter.ChosenCategoryAdapter;
import app.order.adapter.SmallCategoryAdapter;
import app.stock.model.Warehouse;
import app.table.Row;
import app.table.Table;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stocktake: choose the product categories whose book stock (not yet counted) is added to the
 * stocktake list. Left the first-level categories with stock in the warehouse, right their
 * sub-categories with a check box each, below the chosen ones. The choose button hands the chosen
 * ids back to the list (Bundle key 0, "ids"; StockCheckFragment.onShow loads them with
 * ProductListLoader); back (ClickHandler 24, loadData) returns nothing.
 */
public class BaseChooseProductCategoryFragment extends BaseFragment {
    public static final int defaultMode = 0;

    public Warehouse warehouse = null;
    public BigCategoryAdapter bigCategoryAdapter = new BigCategoryAdapter();
    public SmallCategoryAdapter smallCategoryAdapter = new SmallCategoryAdapter();
    public ArrayList<Row> chosenItems = new ArrayList<>();
    /**
     * Field initialisers run top to bottom, so chosenItems already exists when this adapter is
     * given it.
     */
    public ChosenCategoryAdapter chosenListAdapter = new ChosenCategoryAdapter(chosenItems);
    /** Sub-categories of the first-level category shown now (SubCategoryLoader). */
    public Table categoryData = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_product_category, container, false);
        title = "选择要追加未盘点商品的类别";
        // Listeners are attached before the lists are bound and before loading starts, so rows
        // never appear without one.
        bigCategoryAdapter.listener = new HostOrderDetailListener(this);
        smallCategoryAdapter.listener = new OrderHostCallback(this);
        chosenListAdapter.listener = new OrderItemCallback(this);
        bindList(view, R.id.rv_product_big_category, bigCategoryAdapter);
        bindList(view, R.id.rv_product_small_category, smallCategoryAdapter);
        bindList(view, R.id.rv_product_choose_category, chosenListAdapter);
        view.findViewById(R.id.textView_title_back).setOnClickListener(new ClickHandler(24, this));
        view.findViewById(R.id.btnChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen, the button acts like back. The list below then receives no
                // Bundle rather than an empty id list.
                if (chosenItems.size() <= 0) {
                    onBackPressed();
                    return;
                }
                // Ids are collected as strings, in the order the rows sit in chosenItems.
                ArrayList<String> ids = new ArrayList<>();
                for (Row row : chosenItems) {
                    ids.add(row.getString("id"));
                }
                Bundle data = new Bundle();
                data.putInt("key", 0);
                data.putStringArrayList("ids", ids);
                mainActivity.popFragment(data, true);
            }
        });
        // The first-level tree is read on an io thread and delivered on the main thread, where the
        // observer may touch the adapters. The view is returned before the data arrives, so the
        // lists start empty.
        Observable.create(new CategoryTreeLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataLoadObserver(this));
        return view;
    }

    private void bindList(View root, int id, RecyclerView.Adapter adapter) {
        // Each list gets its own vertical LinearLayoutManager, because a RecyclerView shows
        // nothing without a layout manager.
        RecyclerView list = root.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    /** A first-level category was tapped: it is marked and its sub-categories are loaded. */
    public static void selectCategory(BaseChooseProductCategoryFragment fragment, int position, Row item) {
        // The marked row is kept by position. notifyDataSetChanged redraws every row, which clears
        // the previous mark.
        fragment.bigCategoryAdapter.selectedPosition = position;
        fragment.bigCategoryAdapter.notifyDataSetChanged();
        // Sub-categories are queried by the tapped row's id off the main thread, and
        // QueryResultCallback receives them on the main thread.
        Observable.create(new SubCategoryLoader(fragment, item.getUuid("id")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueryResultCallback(fragment));
    }

    /** Drops the chosen category with this id. */
    public void removeChosenItem(UUID id) {
        // Removal goes through the iterator, because removing through the list inside a for-each
        // would throw ConcurrentModificationException. Every row with the id is removed, not only
        // the first.
        Iterator<Row> it = chosenItems.iterator();
        while (it.hasNext()) {
            if (it.next().getUuid("id").equals(id)) {
                it.remove();
            }
        }
    }

    /** Ticks the shown sub-categories that are among the chosen ones, unticks the others. */
    public void syncCheckedState() {
        // There is nothing to sync before the first sub-category load has filled categoryData.
        if (categoryData == null) {
            return;
        }
        // Each shown row is compared with every chosen row by id, so the cost is rows × chosen;
        // for example, 20 sub-categories and 5 chosen make 100 comparisons.
        for (Row row : categoryData.rows) {
            boolean chosen = false;
            for (Row item : chosenItems) {
                // The |= keeps the flag true once any chosen id matches; the inner loop does not
                // stop early.
                chosen |= item.getUuid("id").equals(row.getUuid("id"));
            }
            // isChecked is stored as the text "1" or "0". This method requests no redraw, so
            // callers must notify the adapter to show the change.
            row.setString("isChecked", chosen ? "1" : "0");
        }
    }
}
