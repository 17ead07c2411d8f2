/*
 * Wires the stock-in editor to its layout. Once the view exists, onViewChanged looks up the views,
 * copies the supplier, warehouse and company into the editor fields, and creates the two line
 * tables. It then sets up the category, subcategory and cart lists and the search, tab and submit
 * handlers, and finally loads the categories and badges. The opening page must set supplier,
 * warehouse and company before the view is created, because they are copied only at that point.
 * openSubmit passes both tables and the chosen parties on to the submit screen.
 */
package app.product.inbound;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.CallbackDispatcher;
import app.cart2.CartAdapter;
import app.melrozo.config.Globals;
import app.stock.model.CompanyInfo;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.order.adapter.CategoryAdapter;
import app.order.adapter.SecondCategoryAdapter;
import app.select.ActionClickListener;
import app.stock.count.ClickRouter;
import app.stockin.ItemClickListener;
import app.table.Table;
import app.ui.EventDispatcher;
import app.util.RadioViewUtils;
import app.util.UiHelper;
import app.widget.HeaderItemDecoration;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import inbound.ProductInboundPrintFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.UUID;

/**
 * 入库管理 (rkgl) entry screen: the view side of ProductInboundEditFragment. Opened by the goods-in
 * selection page with the supplier, the warehouse and the company (kept as warehouseInfo, unitInfo
 * and customerInfo of the editor); two tabs hold the 普通入库 (rowCollection table 0) and 其他入库 (table 1) lines,
 * the submit button opens the submit screen with both.
 */
public final class PutongRukuEditFragment extends ProductInboundEditFragment implements HasViews, OnViewChangedListener {

    /**
     * Per-fragment notifier: onCreate registers this fragment with it, and onViewCreated fires it.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public View rootView;
    // id of the goods-in selection session that opened this page
    public UUID requestId;
    // set by the goods-in selection page: the supplier, the warehouse, the company
    public Customer supplier;
    public Warehouse warehouse;
    public CompanyInfo company;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped for this one only while the listener registers and
        // super.onCreate runs. The previous one is then restored, so other screens keep their own.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged with this fragment as the finder, so all the view wiring runs from
        // here.
        notifier.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes internalFindViewById return null once the view is gone.
        rootView = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        productListView = (ListView) finder.internalFindViewById(R.id.lvProductCategory1);
        categoryRecycler = (DelayBindRecyclerView) finder.internalFindViewById(R.id.dbrSecondCategory);
        categoryPanel = (ConstraintLayout) finder.internalFindViewById(R.id.clDbrSecondCategory);
        productRecycler = (DelayBindRecyclerView) finder.internalFindViewById(R.id.gridList);
        footerLayout = (LinearLayout) finder.internalFindViewById(R.id.llGridMainHeader);
        confirmButton = (Button) finder.internalFindViewById(R.id.btnSubmit);
        sortGroup = (RadioGroup) finder.internalFindViewById(R.id.rgTab);
        finder.internalFindViewById(R.id.textView_title_back).setOnClickListener(new ClickRouter(6, this));
        finder.internalFindViewById(R.id.tvScan).setOnClickListener(v -> scanProduct());

        title = "商品入库";
        // These crossed assignments are reversed in openSubmit, which passes warehouseInfo on as
        // the supplier and unitInfo as the warehouse.
        warehouseInfo = supplier;
        unitInfo = warehouse;
        customerInfo = company;
        // the lines of both tabs: 0 = 普通入库, 1 = 其他入库
        rowCollection.tables.add(buildProductTable());
        categoryTree = null;
        // The second table is added after the first, so indices 0 and 1 follow the tab order that
        // openSubmit reads.
        rowCollection.tables.add(buildProductTable());
        typeBadges[0] = RadioViewUtils.createBadgeView(mainActivity, finder.internalFindViewById(R.id.rbPuTongRuKuBadgeView));
        typeBadges[1] = RadioViewUtils.createBadgeView(mainActivity, finder.internalFindViewById(R.id.rbQiTaRuKuBadgeView));

        categoryAdapter = new CategoryAdapter(getContext());
        productListView.setAdapter(categoryAdapter);
        productListView.setOnItemClickListener(new ItemClickListener(this, 1));

        productAdapter = new SecondCategoryAdapter();
        productAdapter.itemClickListener = new EventDispatcher(0, this);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryRecycler.setAdapter(productAdapter);
        categoryPanel.setOnClickListener(new ActionClickListener(1, this));

        editAdapter = new CartAdapter();
        // changePrice takes Globals.loggedIn as it stands when the view is built; nothing here
        // updates it later.
        editAdapter.config = customerInfo;
        editAdapter.changePrice = Globals.loggedIn;
        productRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        productRecycler.setAdapter(editAdapter);
        productRecycler.addOnScrollListener(new HeaderItemDecoration(footerLayout));

        binding.queryEdit.setButtonClick(new CallbackDispatcher(0, this));
        sortGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked index is stored before the product list and the badges are rebuilt, so a
            // tab switch refreshes both for the new tab.
            selectedPosition = RadioViewUtils.getCheckedIndex(group);
            loadProductList();
            refreshCartBadges();
        });
        confirmButton.setOnClickListener(v -> openSubmit());

        // Runs last, after every adapter and listener is in place.
        loadCategories();
        refreshCartBadges();
    }

    /** Submit button: with at least one entered line, opens the submit screen with both tabs' lines. */
    public final void openSubmit() {
        Table normal = rowCollection.getTable(0);
        Table other = rowCollection.getTable(1);
        // The two counts are summed, so one line in either tab is enough to go on. With no lines,
        // an alert shows and nothing is pushed.
        if (normal.getRowCount() + other.getRowCount() <= 0) {
            UiHelper.showAlert(mainActivity, "请录入要申报的商品信息。");
            return;
        }
        SubmitFragment submit = new ProductInboundPrintFragment();
        submit.putongDocs = normal;
        submit.qitaDocs = other;
        submit.supplier = warehouseInfo;
        submit.warehouse = unitInfo;
        submit.sessionId = sessionId;
        // The submit screen gets the same two tables, so the lines it submits are the ones still
        // held here.
        mainActivity.pushFragment(submit, false);
    }
}
