/*
 * Builds the item-entry screen of the initial-stock flow. It binds a category list, a second-level
 * category strip, a product grid and a search field, and it edits the detail Table that
 * PreviewJalroRaFragment.openFirstJalroRa hands in. onCreate makes lifecycleHelper the notifier
 * scope; after onCreateView supplies the root view, onViewCreated has lifecycleHelper call
 * onViewChanged, which finds views through internalFindViewById and wires the listeners and
 * adapters. Because productDetailList is the preview screen's own table, the rows kept or removed
 * on submit are what the preview shows afterwards. onDestroyView drops every view reference, so
 * the next view creation binds them again.
 */
package app.syvitia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.u0_2;

import app.order.adapter.CategoryAdapter;
import app.order.adapter.SecondCategoryAdapter;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;

import app.dialog.ClickDispatcher;
import app.dialog.ItemClickDispatcher;

import app.base.MultiCallbackDispatcher;

import app.ui.EventDispatcher;

import app.select.ActionClickListener;

import app.table.Row;
import app.table.Table;

import app.util.IdGenerator;
import app.util.UiHelper;

import app.sync.DataHelper;

import app.cart3.CartAdapter;

import app.db.DbHelper;

import app.widget.HeaderItemDecoration;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

public final class FirstJalroRaFragment extends FirstJalroRaMainFragment implements HasViews, OnViewChangedListener {
    /**
     * Collects the listeners registered during onCreate. When notified in onViewCreated, it calls
     * their onViewChanged with this fragment as the view finder.
     */
    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    public View rootView;

    public FirstJalroRaFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Make this fragment's scope current while the base class is created
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        // Registering while lifecycleHelper is the current scope attaches this fragment to it.
        // Restoring previousScope afterwards leaves any outer scope unchanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the view fields stops the fragment from holding a destroyed view hierarchy.
        // onViewChanged assigns them again when the next view is created.
        this.rootView = null;
        this.productListView = null;
        this.categoryRecyclerView = null;
        this.bottomContainer = null;
        this.productRecyclerView = null;
        this.totalBarLayout = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class's view is kept when it supplies one; the layout is inflated here only
        // when that call returns null.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = view;
        if (view == null) {
            this.rootView = layoutInflater.inflate(com.ixrilor.melrozo.R.layout.fragment_first_put_storage_main, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        // Returns null before onCreateView or after onDestroyView, so a lookup made without a live
        // view yields null instead of throwing.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        ListView listView = (ListView) viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.lvProductCategory1);
        this.productListView = listView;
        this.categoryRecyclerView = (DelayBindRecyclerView) viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.dbrSecondCategory);
        this.bottomContainer = (ConstraintLayout) viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.clDbrSecondCategory);
        this.productRecyclerView = (DelayBindRecyclerView) viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.gridList);
        this.totalBarLayout = (LinearLayout) viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.llGridMainHeader);
        View backView = viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.textView_title_back);
        View submitView = viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.btnSubmit);
        // Lookups return null when the layout lacks an id, so these optional buttons are checked
        // before listeners are attached.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FirstJalroRaFragment firstJalroRaFragment = FirstJalroRaFragment.this;
                    Table table = firstJalroRaFragment.productDetailList;
                    // With rows already entered, back goes to onBackPressed. With no rows, the
                    // user must confirm leaving, and popFragment runs twice to drop two stack
                    // entries: this screen and the one that pushed it.
                    if (table != null && table.getRowCount() != 0) {
                        firstJalroRaFragment.onBackPressed();
                    } else if (UiHelper.confirmInFragment(firstJalroRaFragment.mainActivity, "还没录入单据明细，确定要退出吗？")) {
                        firstJalroRaFragment.mainActivity.popFragment(null, false);
                        firstJalroRaFragment.mainActivity.popFragment(null, false);
                    }
                }
            });
        }
        if (submitView != null) {
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FirstJalroRaFragment firstJalroRaFragment = FirstJalroRaFragment.this;
                    // Iterator.remove deletes zero-quantity rows from the shared table during the
                    // loop, which a for-each over rows could not do without a
                    // ConcurrentModificationException.
                    Iterator<Row> it = firstJalroRaFragment.productDetailList.rows.iterator();
                    while (it.hasNext()) {
                        Row next = it.next();
                        if (next.getDecimal("Quantity").compareTo(BigDecimal.ZERO) == 0) {
                            it.remove();
                        } else {
                            // Each remaining row gets XSQuantity, display text built from
                            // Quantity, the two conversion rates and the big, middle and small
                            // unit names.
                            next.setString("XSQuantity", DataHelper.formatQuantity(next.getInt("Quantity"), next.getInt("ProductConvertRate"), next.getInt("zjhsbl"), next.getString("ProductBigUnitName"), next.getString("zjldw"), next.getString("ProductSmallUnitName")));
                        }
                    }
                    // If every row had zero quantity, the table is now empty, so an alert is shown
                    // and the screen stays open.
                    if (firstJalroRaFragment.productDetailList.getRowCount() <= 0) {
                        UiHelper.showAlert(firstJalroRaFragment.mainActivity, "请录入要申报的商品信息。");
                    } else {
                        firstJalroRaFragment.onBackPressed();
                    }
                }
            });
        }
        CategoryAdapter categoryAdapter = new CategoryAdapter(getContext());
        this.categoryAdapter = categoryAdapter;
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(3, this));
        this.productListAdapter = new SecondCategoryAdapter();
        this.productListAdapter.itemClickListener = new MultiCallbackDispatcher(24, this);
        u0_2.k(1, this.categoryRecyclerView);
        this.categoryRecyclerView.setAdapter(this.productListAdapter);
        this.bottomContainer.setOnClickListener(new ClickDispatcher(21, this));
        this.productListController = new CartAdapter();
        // The cart adapter takes its price info from the company info passed in by the preview
        // screen, and its changePrice flag follows Globals.loggedIn.
        this.productListController.priceInfo = this.companyInfo;
        this.productListController.changePrice = Globals.loggedIn;
        u0_2.k(1, this.productRecyclerView);
        this.productRecyclerView.setAdapter(this.productListController);
        this.productRecyclerView.addOnScrollListener(new HeaderItemDecoration(this.totalBarLayout));
        this.binding.queryField.setButtonClick(new EventDispatcher(24, this));
        this.binding.getRoot().findViewById(com.ixrilor.melrozo.R.id.tvScan).setOnClickListener(new ActionClickListener(4, this));
        // Three fixed rows go in ahead of the queried categories: index 0 is labelled as search
        // results, index 1 is a header label, and index 2 is all products with an empty id.
        Table dealCategory = DbHelper.queryCategories();
        Row searchRow = dealCategory.newRow();
        android.support.v4.media.c_2.s(AppConfig.deviceId, searchRow, "id", "CPLBMC", "搜索结果");
        dealCategory.insertRow(0, searchRow);
        Row headerRow = dealCategory.newRow();
        android.support.v4.media.c_2.s(AppConfig.defaultUuid, headerRow, "id", "CPLBMC", "···商品类别···");
        dealCategory.insertRow(1, headerRow);
        Row allRow = dealCategory.newRow();
        allRow.setUuid("id", IdGenerator.emptyId());
        allRow.setString("CPLBMC", "全部商品");
        dealCategory.insertRow(2, allRow);
        CategoryAdapter categoryAdapter2 = this.categoryAdapter;
        // Index 2 is the all-products row, so the list opens with it selected and categoryId is
        // taken from it before reloadProductList runs.
        categoryAdapter2.selectedIndex = 2;
        categoryAdapter2.setData(dealCategory);
        this.categoryId = dealCategory.getRow(2).getUuid("ID");
        reloadProductList();
    }
}
