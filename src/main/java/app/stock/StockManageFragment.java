/*
 * Shows stock for one chosen warehouse. onCreateView checks the user's permission, wires the views
 * to the listener classes in this package, and restores the two include options from preferences.
 * It then loads the user's first warehouse in the background. Choosing a warehouse, scanning,
 * refreshing and the zcck and clck boxes lead to searchStock. searchStock posts the filters on an
 * io thread, then fills the adapter on the main thread. StockSummaryTask then totals the units for
 * StockTotalCallback to show. The listeners change selectedRepo, binding and the include flags
 * directly.
 */
package app.stock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.databinding.FilterBaseBinding;
import app.dialog.ClickDispatcher;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.order.adapter.ScrollableRowAdapter;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.sync.Top1StockObserver;
import app.sync.WarehouseLoader;
import app.table.Row;
import app.table.Table;
import app.ui.EventDispatcher;
import app.ui.ToggleListener;
import app.ui.item.StockManageItem;
import app.util.PrefUtils;
import app.util.UiHelper;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import android.support.v4.media.c_2;
import app.util.CommonUtils;
import io.reactivex.Observable;

public class StockManageFragment extends BaseFragment {
   public static final int requestCode = 0;
   public ScrollableRowAdapter adapter;
   public String includeNoStockKey = "include_no_stock";
   public String includeScrqStockKey = "include_scrq_stock";
   /**
    * Both flags stay false until onCreateView reads them from preferences.
    */
   public boolean includeNoStock = false;
   public boolean includeScrqStock = false;
   /**
    * Stays null until a warehouse is chosen, and searchStock refuses to run while it is null.
    */
   public Warehouse selectedRepo = null;
   /**
    * Header item, which also serves as the adapter's row and receives list touches through
    * StockTouchListener.
    */
   public StockManageItem scrollView = null;
   public FilterBaseBinding binding = null;

   public final void searchStock() {
      if(this.selectedRepo == null) {
         UiHelper.toast("搜索仓库不能为空，请选择要搜索的仓库。");
         return;
      }
      this.scrollView.getHorizontalScrollView().listenerHolder.listeners.clear();
      boolean enabled = this.selectedRepo.enabled;
      // An enabled warehouse sends 2001, 2002 or 2203 for each checked zcck, clck or thck box and
      // 0 for an unchecked one. For example, only thck checked sends 0, 0, 2203. A disabled
      // warehouse sends zcck 2001 whatever its box shows, and 0 for the other two.
      int zcckValue = 2001;
      int clckValue;
      int thckValue;
      if(enabled) {
         if(!this.binding.zcckCheck.isChecked()) {
            zcckValue = 0;
         }

         if(this.binding.clckCheck.isChecked()) {
            clckValue = 2002;
         } else {
            clckValue = 0;
         }

         if(this.binding.thckCheck.isChecked()) {
            thckValue = 2203;
         } else {
            thckValue = 0;
         }
      } else {
         clckValue = 0;
         thckValue = 0;
      }

      String queryStr = this.binding.searchBar.getQueryStr();
      // These are copied to effectively final locals so the anonymous source can capture them. The
      // search text is read now on the calling thread, but the include flags and selectedRepo are
      // read later inside subscribe.
      int zcck = zcckValue;
      int clck = clckValue;
      int thck = thckValue;
      ObservableOnSubscribe<Table> source = new ObservableOnSubscribe<Table>() {
         @Override
         public final void subscribe(ObservableEmitter<Table> emitter) {
            JsonObject params = new JsonObject();
            Boolean scrq = StockManageFragment.this.includeScrqStock;
            params.add("bhscrq", scrq == null ? JsonNull.INSTANCE : new JsonPrimitive(scrq));
            Boolean noStock = StockManageFragment.this.includeNoStock;
            params.add("bh0kc", noStock == null ? JsonNull.INSTANCE : new JsonPrimitive(noStock));
            params.addProperty("ckid", StockManageFragment.this.selectedRepo.id.toString());
            params.addProperty("zcck", zcck);
            params.addProperty("clck", clck);
            params.addProperty("thck", thck);
            params.addProperty("queryStr", queryStr);
            ApiResult result = c_2.p("api_KgDataDownload2_queryCangKuKuCun",
                  CommonUtils.encryptDes(params.toString()));
            // A resultCode of 0 counts as success; any other code ends the stream with the server
            // message, which onError shows and reports.
            if(result.resultCode == 0) {
               c_2.t(result.dataSet, 0, emitter);
            } else {
               emitter.onError(new Throwable(result.message));
            }
         }
      };
      // The Observer is raw, so onNext receives Object and casts it back to Table. The loading
      // dialog opens in onSubscribe and closes in onComplete or onError.
      Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
         @Override
         public final void onError(Throwable error) {
            UiHelper.dismissLoading();
            UiHelper.toast(error.getMessage());
            DataHelper.reportError("加载库存错误, ucstockmanage.binddata() ckid="
                  + StockManageFragment.this.selectedRepo.id.toString(), error.getMessage());
         }

         @Override
         public final void onNext(Object value) {
            Table table = (Table)value;
            StockManageFragment fragment = StockManageFragment.this;
            ScrollableRowAdapter rowAdapter = fragment.adapter;
            // The include flags are copied as they are now, which can differ from those sent if a
            // box changed during the request.
            rowAdapter.showScrq = fragment.includeScrqStock;
            rowAdapter.include0KC = fragment.includeNoStock;
            rowAdapter.data = table;
            rowAdapter.clear();
            rowAdapter.addAll(table.rows);
            View emptyView;
            int visibility;
            // The empty view shows only when the new table has no rows, and is hidden again by the
            // next search that returns rows.
            if(table.getRowCount() <= 0) {
               emptyView = StockManageFragment.this.binding.emptyLayout.emptyView;
               visibility = View.VISIBLE;
            } else {
               emptyView = StockManageFragment.this.binding.emptyLayout.emptyView;
               visibility = View.GONE;
            }
            emptyView.setVisibility(visibility);
            StockManageFragment owner = StockManageFragment.this;
            // The summary must start after adapter.data holds the new table, because
            // StockSummaryTask reads it from there.
            StockSummaryTask summaryTask = new StockSummaryTask(owner);
            Observable.create(summaryTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StockTotalCallback(owner));
         }

         @Override
         public final void onComplete() {
            UiHelper.dismissLoading();
         }

         @Override
         public final void onSubscribe(Disposable disposable) {
            UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载库存，请稍等...");
         }
      });
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = (FilterBaseBinding)ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_stock_manage, container, false, null);
      this.isRefreshable = true;
      // Only an existing row whose Field1 is false denies access; a missing row lets the screen
      // open.
      Row permission = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("1454E873-1EA7-4C48-B316-EA2C8449FC89"));
      if(permission == null ? false : !permission.getBoolean("Field1")) {
         // In this branch no listener is attached and no warehouse is loaded; the non-cancelable
         // dialog pops the fragment once answered.
         MainActivity activity = this.mainActivity;
         StringBuilder message = new StringBuilder("您没有库存搜索的权限。");
         message.append(this.getString(com.ixrilor.melrozo.R.string.no_permissions));
         String text = message.toString();
         StockDialogConfirmListener listener = new StockDialogConfirmListener(this);
         ConfirmDialog dialog = new ConfirmDialog(activity);
         dialog.titleText = "提示";
         dialog.contentText = text;
         dialog.okText = "确定";
         dialog.cancelText = null;
         dialog.setCancelable(false);
         dialog.listener = listener;
         dialog.setOnCancelListener(null);
         dialog.show();
      } else {
         this.binding.setKeyword("选择仓库");
         this.binding.setCheckedFlag(Boolean.FALSE);
         this.binding.backButton.setOnClickListener(new StockClickListener(this, 0));
         this.binding.warehouseButton.setOnClickListener(new StockButtonListener(this, 0));
         this.binding.zcckCheck.setOnCheckedChangeListener(new StockSearchCheckedListener(this));
         this.binding.clckCheck.setOnCheckedChangeListener(new StockCheckedListener(this, 1));
         this.binding.thckCheck.setOnCheckedChangeListener(new ToggleListener(this, 1));
         // The filter panel starts closed.
         this.binding.setEnabledFlag(Boolean.FALSE);
         this.binding.cancelButton.setOnClickListener(new StockClickListener(this, 2));
         this.binding.searchButton.setOnClickListener(new ClickDispatcher(10, this));
         this.binding.filterMask.setOnClickListener(new StockButtonListener(this, 1));
         this.binding.filterButton.setOnClickListener(new StockClickListener(this, 3));
         // Defaults are true for no-stock and false for scrq. setChecked runs before the listener
         // is attached, so restoring neither writes the preference back nor fires the handler.
         boolean noStock = this.includeNoStock = PrefUtils.getBoolean(this.includeNoStockKey, true);
         this.binding.includeNoStockCheck.setChecked(noStock);
         this.binding.includeNoStockCheck.setOnCheckedChangeListener(new StockCheckedListener(this, 2));
         boolean scrqStock = this.includeScrqStock = PrefUtils.getBoolean(this.includeScrqStockKey, false);
         this.binding.includeScrqStockCheck.setChecked(scrqStock);
         this.binding.includeScrqStockCheck.setOnCheckedChangeListener(new StockCheckedListener(this, 0));
         this.adapter = new ScrollableRowAdapter(this.getContext());
         StockManageItem item = this.scrollView = new StockManageItem(this.getContext());
         this.binding.headerContainer.addView(item);
         this.adapter.row = this.scrollView;
         this.binding.stockList.setAdapter(this.adapter);
         this.binding.searchBar.setButtonClick(new EventDispatcher(17, this));
         this.binding.refreshButton.setOnClickListener(new StockClickListener(this, 1));
         this.binding.stockList.setOnTouchListener(new StockTouchListener(this));
         // StockLoadCallback dismisses this dialog when handed the first warehouse, then selects
         // it and searches.
         UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载，请稍候...");
         UUID defaultId = Globals.defaultId;
         StockLoadCallback callback = new StockLoadCallback(this);
         WarehouseLoader loader = new WarehouseLoader(defaultId);
         Observable.create(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Top1StockObserver(callback));
      }

      return this.binding.getRoot();
   }

   public final void performSearch() {
      this.searchStock();
      // The panel closes even when searchStock returned early for lack of a warehouse.
      this.binding.setEnabledFlag(Boolean.FALSE);
   }

   @Override
   public final void onScanResult(String query) {
      // A null or empty scan only plays the error sound; otherwise the scan replaces the search
      // text and searches at once.
      if(query != null && !query.equalsIgnoreCase("")) {
         this.binding.searchBar.setQueryStr(query);
         this.binding.searchBar.cancelPendingClick();
         this.performSearch();
         return;
      }
      UiHelper.playSound(com.ixrilor.melrozo.R.raw.error);
   }

   @Override
   public final void onRefresh() {
      // Searches again with the current warehouse and filters.
      UiHelper.vibrate2();
      this.searchStock();
   }
}
